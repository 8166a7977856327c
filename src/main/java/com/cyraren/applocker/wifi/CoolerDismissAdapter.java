package com.cyraren.applocker.wifi;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Slides the listed rows out to the left one after another, then hands their positions to
 * dismissCallback from highest to lowest.
 */
public class CoolerDismissAdapter extends b.e.a_2 {

    private final b.e.a.b_2 dismissCallback;

    public CoolerDismissAdapter(BaseAdapter adapter, b.e.a.b_2 dismissCallback) {
        super(adapter);
        this.dismissCallback = dismissCallback;
    }

    /**
     * Only children currently attached to the list are checked, so positions scrolled off screen
     * produce no view.
     */
    private List<View> findItemViews(Collection<Integer> positions) {
        List<View> result = new ArrayList<View>();
        for (int i = 0; i < a().getChildCount(); i++) {
            View child = a().getChildAt(i);
            if (positions.contains(b.e.b.a_2.a(a(), child))) {
                result.add(child);
            }
        }
        return result;
    }

    final void dismissPositions(Collection<Integer> positions) {
        List<Integer> list = new ArrayList<Integer>(positions);
        // Sort ascending, then hand the positions over in descending order
        Collections.sort(list);

        // Reversing turns {5, 1, 3} into [5, 3, 1]. Removing from the highest index first keeps
        // the lower indices valid while items are removed one by one.
        int[] reverseSortedPositions = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            reverseSortedPositions[i] = list.get(list.size() - 1 - i);
        }

        dismissCallback.a(a(), reverseSortedPositions);
    }

    public void animateDismiss(Collection<Integer> positions) {
        List<Integer> list = new ArrayList<Integer>(positions);

        if (a() == null) {
            throw new IllegalStateException(
                    "Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
        }
        List<View> dismissViewList = findItemViews(list);
        if (!dismissViewList.isEmpty()) {
            List<b.h.a.a_2> animatorList = new ArrayList<b.h.a.a_2>();

            // Each view starts 100 ms after the previous one: 60, 160 and 260 ms for three views.
            int delay = 60;
            for (View dismissView : dismissViewList) {
                b.h.a.a_2 animator = createDismissAnimator(dismissView);
                animator.b(delay);
                delay += 100;
                animatorList.add(animator);
            }

            b.h.a.d_2 finalAnimator = new b.h.a.d_2();

            b.h.a.a_2[] animatorArray = new b.h.a.a_2[animatorList.size()];
            for (int i = 0; i < animatorArray.length; i++) {
                animatorArray[i] = animatorList.get(i);
            }

            finalAnimator.b(animatorArray);
            finalAnimator.a(new DismissEndListener(this, list));
            finalAnimator.f();
        } else {
            // No view visible at the moment, so simply call the callback
            dismissPositions(list);
        }
    }

    /**
     * Moves the view left by its current width over 300 ms. The width is read once here, so an
     * unmeasured view with width 0 does not move.
     */
    private b.h.a.a_2 createDismissAnimator(final View dismissView) {
        int alphaDuration = 300;
        // Dismiss the cell by using translation
        int originalWidth = dismissView.getWidth();
        b.h.a.d_2 translationAnimatorSet = new b.h.a.d_2();
        b.h.a.k translateAnimator = b.h.a.k.a(dismissView,
                "translationX", new float[] {0, -originalWidth});
        translateAnimator.a_6(alphaDuration);
        translateAnimator.a(new ViewHideAnimatorListener(this, dismissView));
        translationAnimatorSet.a(translateAnimator);
        return translationAnimatorSet;
    }
}
