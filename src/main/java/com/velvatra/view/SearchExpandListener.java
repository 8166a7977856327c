/*
 * Listener that SearchViewAnimator.show attaches to searchFadeIn. At the start it makes the search
 * view VISIBLE (0). At the end it expands the action view and sets the open flag that close, open
 * and isOpen read.
 */
package com.velvatra.view;

import android.view.animation.Animation;

class SearchExpandListener implements Animation.AnimationListener
{
    final SearchViewAnimator owner;

    SearchExpandListener(SearchViewAnimator searchViewAnimator)
    {
        owner = searchViewAnimator;
    }

    public void onAnimationEnd(Animation animation)
    {
        owner.searchView.onActionViewExpanded();
        owner.searchView.setIsOpen(true);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
        owner.searchView.setVisibility(0);
    }
}
