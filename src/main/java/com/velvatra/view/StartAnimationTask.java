/*
 * Runnable that SearchViewAnimator.show posts after 150 ms. It starts searchFadeOut on the title,
 * whose end hides title and content, and starts contentFadeIn on the icon.
 */
package com.velvatra.view;

class StartAnimationTask
    implements Runnable
{

    final SearchViewAnimator owner;

    StartAnimationTask(SearchViewAnimator searchviewanimator)
    {
        owner = searchviewanimator;
    }

    public void run()
    {
        owner.titleView.startAnimation(owner.searchFadeOut);
        owner.iconView.startAnimation(owner.contentFadeIn);
    }
}
