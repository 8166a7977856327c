/*
 * Wraps a BaseAdapter and animates the removal of rows by list position. For the given positions
 * it finds the child views now on screen, slides each one left by its own width with a start delay
 * that grows by 100 ms per view, and hides it once it has slid out. When every slide has ended, or
 * at once if no position is on screen, the positions go to the dismiss callback in descending
 * order. A list view must be attached through the decorator before animateDismiss is called.
 */
package com.cyraren.applocker.wifi;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CoolerDismissAdapter extends com.nhaarman.listviewanimations.BaseAdapterDecorator {

    private final com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback dismissCallback;

    public CoolerDismissAdapter(BaseAdapter adapter, com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback dismissCallback) {
        super(adapter);
        this.dismissCallback = dismissCallback;
    }

    /**
     * Scans only the children the list view currently holds, so positions scrolled off screen
     * yield no view; each child is added at most once even if its position repeats.
     */
    private List<View> findItemViews(Collection<Integer> positions) {
        List<View> result = new ArrayList<View>();
        for (int i = 0; i < getAbsListView().getChildCount(); i++) {
            View child = getAbsListView().getChildAt(i);
            if (positions.contains(com.nhaarman.listviewanimations.util.AdapterViewUtil.getPositionForView(getAbsListView(), child))) {
                result.add(child);
            }
        }
        return result;
    }

    final void dismissPositions(Collection<Integer> positions) {
        List<Integer> list = new ArrayList<Integer>(positions);
        // Sort ascending, then hand the positions over in descending order
        Collections.sort(list);

        // Reading the sorted copy backwards hands over the highest position first, e.g. {5, 2, 9}
        // sorts to [2, 5, 9] and arrives as [9, 5, 2]; a callback that removes items in this order
        // does not shift the indices still to remove.
        int[] reverseSortedPositions = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            reverseSortedPositions[i] = list.get(list.size() - 1 - i);
        }

        dismissCallback.onDismiss(getAbsListView(), reverseSortedPositions);
    }

    public void animateDismiss(Collection<Integer> positions) {
        // Copied so the end listener reports the same positions even if the caller's collection
        // changes during the animation.
        final List<Integer> list = new ArrayList<Integer>(positions);

        if (getAbsListView() == null) {
            throw new IllegalStateException(
                    "Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
        }
        List<View> dismissViewList = findItemViews(list);
        if (!dismissViewList.isEmpty()) {
            List<com.nineoldandroids.animation.Animator> animatorList = new ArrayList<com.nineoldandroids.animation.Animator>();

            // Delays run 60, 160, 260 ms and so on; with 300 ms slides, three rows finish at 560
            // ms.
            int delay = 60;
            for (View dismissView : dismissViewList) {
                com.nineoldandroids.animation.Animator animator = createDismissAnimator(dismissView);
                animator.setStartDelay(delay);
                delay += 100;
                animatorList.add(animator);
            }

            com.nineoldandroids.animation.AnimatorSet finalAnimator = new com.nineoldandroids.animation.AnimatorSet();

            com.nineoldandroids.animation.Animator[] animatorArray = new com.nineoldandroids.animation.Animator[animatorList.size()];
            for (int i = 0; i < animatorArray.length; i++) {
                animatorArray[i] = animatorList.get(i);
            }

            // All animators start together and rely on their delays for the stagger; the set's end
            // listener fires after the last one, when every row has slid out.
            finalAnimator.playTogether(animatorArray);
            finalAnimator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    dismissPositions(list);
                }
            });
            finalAnimator.start();
        } else {
            // No view visible at the moment, so simply call the callback
            dismissPositions(list);
        }
    }

    private com.nineoldandroids.animation.Animator createDismissAnimator(final View dismissView) {
        int alphaDuration = 300;
        // Dismiss the cell by using translation
        int originalWidth = dismissView.getWidth();
        com.nineoldandroids.animation.AnimatorSet translationAnimatorSet = new com.nineoldandroids.animation.AnimatorSet();
        com.nineoldandroids.animation.ObjectAnimator translateAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(dismissView,
                "translationX", new float[] {0, -originalWidth});
        translateAnimator.setDuration(alphaDuration);
        translateAnimator.addListener(new ViewHideAnimatorListener(this, dismissView));
        translationAnimatorSet.play(translateAnimator);
        return translationAnimatorSet;
    }
}
