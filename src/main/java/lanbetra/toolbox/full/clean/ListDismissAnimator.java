/*
 * Dismisses list rows in two animated stages and then reports their positions. slideOutView moves
 * a row right by the list width while fading it, and its ViewCollapseListener then calls
 * collapseView. collapseView shrinks the height through HeightUpdateListener and queues the row in
 * pending. PendingDismissListener counts runningCollapses down and, when the last collapse ends,
 * reports every queued position to the DismissCallback in one call.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lib.animation.core.ValueAnim;
import lib.animation.view.ViewAnimator;

public class ListDismissAnimator {
    private long animDuration;
    ListView listView;
    List<PendingDismissView> pending = new ArrayList();
    /** Collapse animations still running; only the last one to end reports the queued rows. */
    int runningCollapses;
    DismissCallback listener;
    /**
     * Starts at 1 so that the first slide reads the list's width. A width below 2 is read again on
     * the next slide.
     */
    private int swipeWidth = 1;

    class PendingDismissView implements Comparable<PendingDismissView> {
        public View view;
        public int position;

        public PendingDismissView(int position, View view) {
            this.position = position;
            this.view = view;
        }

        /**
         * Positions 2 and 5 sort as 5, then 2.
         */
        @Override
        public int compareTo(PendingDismissView other) {
            // Sort descending
            return other.position - position;
        }
    }

    public interface DismissCallback {
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    public ListDismissAnimator(ListView listView, DismissCallback dismissCallback) {
        ViewConfiguration.get(listView.getContext());
        // The platform's medium animation time is used for both the slide stage and the collapse
        // stage.
        this.animDuration = (long) listView.getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime);
        this.listView = listView;
        this.listener = dismissCallback;
    }

    final void collapseView(View view, int position) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The height runs from its current value down to 1 px, not 0.
        ValueAnim animator = ValueAnim.ofInt(new int[]{view.getHeight(), 1}).setDuration(this.animDuration);
        animator.addListener(new PendingDismissListener(this));
        animator.addUpdateListener(new HeightUpdateListener(this, lp, view));
        // The row is queued and counted before start(), so the count is already in place when any
        // collapse ends.
        pending.add(new PendingDismissView(position, view));
        runningCollapses++;
        animator.start();
    }

    /**
     * A null view or a negative position is ignored. slideOutView itself does not check the
     * position.
     */
    public void dismissView(View view, int position) {
        if (view != null && position >= 0) {
            if (swipeWidth < 2) {
                swipeWidth = listView.getWidth();
            }
            slideOutView(view, position);
        }
    }

    public void slideOutView(final View view, int position) {
        if (swipeWidth < 2) {
            swipeWidth = listView.getWidth();
        }
        final View view2 = view;
        final int i = position;
        if (view2 != null) {
            ViewAnimator.animate(view2).translationX((float) swipeWidth).alpha(0.0f).setDuration(this.animDuration).setListener(new ViewCollapseListener(this, view2, i));
        }
    }
}
