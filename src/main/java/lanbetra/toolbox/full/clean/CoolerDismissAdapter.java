/*
 * Decorates a list adapter so that dismissing a set of positions first slides their visible rows
 * out and then reports the positions, highest first, to an OnDismissCallback. animateDismiss finds
 * the on-screen rows, builds one staggered slide per row and attaches a DismissAnimatorListener,
 * which calls deletePositions once the whole set ends. When no row is visible, deletePositions
 * runs at once. The list view must be set on the decorator before animateDismiss, which checks for
 * it.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.util.AdapterViewUtil;

public class CoolerDismissAdapter extends BaseAdapterDecorator {
    private final OnDismissCallback deleter;

    public CoolerDismissAdapter(BaseAdapter baseAdapter, OnDismissCallback callback) {
        super(baseAdapter);
        this.deleter = callback;
    }

    /**
     * Only rows currently attached to the list are scanned, so positions scrolled off screen yield
     * no view. A row is kept when its adapter position, from AdapterViewUtil, is in the
     * collection.
     */
    private List<View> findChildViews(Collection<Integer> positions) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getAbsListView().getChildCount(); i++) {
            View childView = getAbsListView().getChildAt(i);
            if (positions.contains(AdapterViewUtil.getPositionForView(getAbsListView(), childView))) {
                views.add(childView);
            }
        }
        return views;
    }

    final void deletePositions(Collection<Integer> positionsCollection) {
        List<Integer> positionsList = new ArrayList<>(positionsCollection);

        // Sort the positions in ascending order
        Collections.sort(positionsList);
        // The ascending list is copied back to front, so positions {7, 2, 5} become [7, 5, 2].
        int[] sortedPositions = new int[positionsList.size()];
        for (int i = 0; i < positionsList.size(); i++) {
            sortedPositions[i] = positionsList.get(positionsList.size() - 1 - i);
        }

        // Pass the positions, highest first, to the callback
        this.deleter.onDismiss(getAbsListView(), sortedPositions);
    }

    public AnimatorSet animateDismiss(Collection<Integer> positionsCollection) {
        List<Integer> positionsList = new ArrayList<>(positionsCollection); // Ensure it's a list

        if (getAbsListView() == null) {
            throw new IllegalStateException("Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
        }

        // Each row's slide starts 100 ms after the previous one, beginning at 60 ms, so three rows
        // start at 60, 160 and 260 ms in on-screen order.
        int delay = 60;
        List<View> childViews = findChildViews(positionsList);
        AnimatorSet animatorSet = null;
        // With no matching visible row there is nothing to animate, so the positions are reported
        // immediately and null is returned.
        if (!childViews.isEmpty()) {
            List<Animator> animatorList = new ArrayList<>();
            for (View childView : childViews) {
                Animator slideAnimator = createSlideOutAnimator(childView);
                slideAnimator.setStartDelay(delay);
                delay += 100;
                animatorList.add(slideAnimator);
            }
            animatorSet = new AnimatorSet();
            Animator[] animators = new Animator[animatorList.size()];
            for (int i = 0; i < animators.length; i++) {
                animators[i] = animatorList.get(i);
            }
            animatorSet.playTogether(animators);
            animatorSet.addListener(new DismissAnimatorListener(this, positionsList));
            animatorSet.start();
        } else {
            deletePositions(positionsList);
        }
        return animatorSet;
    }

    /**
     * Slides the view left by its own width (translationX from 0 to -width) over 300 ms, inside an
     * AnimatorSet that holds this one animator.
     */
    private Animator createSlideOutAnimator(View view) {
        int viewWidth = view.getWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, -viewWidth);
        slideOutAnimator.setDuration(300);
        slideOutAnimator.addListener(new SlideOutListener(this, view));
        animatorSet.play(slideOutAnimator);
        return animatorSet;
    }
}
