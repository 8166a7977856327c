/*
 * Animation listener that hides the owning SearchViewAnimator's title and content views with GONE
 * (8) when its animation ends. SearchViewAnimator.show attaches it to searchFadeOut, which
 * StartAnimationTask then runs on the title.
 */
package com.velvatra.view;

import android.view.animation.Animation;

class SearchCollapseListener
    implements Animation.AnimationListener
{

    final SearchViewAnimator owner;

    SearchCollapseListener(SearchViewAnimator searchviewanimator)
    {
        owner = searchviewanimator;
    }

    public void onAnimationEnd(Animation animation)
    {
        owner.titleView.setVisibility(8);
        owner.contentView.setVisibility(8);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
