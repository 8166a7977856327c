/*
 * Finishes a ListDismissAnimator batch. When the last collapse ends, it sorts the queued rows,
 * reports their positions highest first, restores each row's alpha, offset and height, and empties
 * the queue.
 */
package lanbetra.toolbox.full.clean;

import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Collections;

import lib.animation.core.AnimListenerAdapter;
import lib.animation.core.BaseAnimator;
import lib.animation.view.ViewProps;

/**
 * Each collapse animation gets its own instance. Only the end of the last running collapse
 * flushes everything queued, so rows dismissed while another collapses are reported together.
 */
class PendingDismissListener extends AnimListenerAdapter {
    final ListDismissAnimator owner;

    PendingDismissListener(ListDismissAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(BaseAnimator animator) {
        // Pre-decrement: with two collapses running, the first end leaves 1 and returns, and the
        // second leaves 0 and flushes.
        if (--this.owner.runningCollapses > 0) {
            return;
        }
        Collections.sort(this.owner.pending);
        int[] dismissPositions = new int[this.owner.pending.size()];
        // The reverse loop writes each slot at its own index, so the array keeps the descending
        // sort order, for example [5, 2].
        for (int i = this.owner.pending.size() - 1; i >= 0; i--) {
            dismissPositions[i] = ((ListDismissAnimator.PendingDismissView) this.owner.pending.get(i)).position;
        }
        for (ListDismissAnimator.PendingDismissView pendingDismiss : this.owner.pending) {
            if (pendingDismiss.view != null) {
                ViewProps.setAlpha(pendingDismiss.view, 1.0f);
                ViewProps.setTranslationX(pendingDismiss.view, 0.0f);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Together with alpha 1 and translation
                // 0, this undoes the slide and collapse on the view objects.
                lp.height = -2;
                pendingDismiss.view.setLayoutParams(lp);
            }
        }
        ListDismissAnimator.DismissCallback dismissCallback = this.owner.listener;
        ListView listView = this.owner.listView;
        dismissCallback.onDismiss(listView, dismissPositions);
        this.owner.pending.clear();
    }
}
