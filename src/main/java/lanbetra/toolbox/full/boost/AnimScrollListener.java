/*
 * Dismiss callback for the fragment's animated list. For each dismissed position it removes that
 * row from mAnimationAdapter, then refreshes the shadow text (passing true), the toolbar text and
 * the status bar text.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class AnimScrollListener implements OnDismissCallback {
   final BoostFragment fragment;
   AnimScrollListener(BoostFragment fragment){this.fragment=fragment;}
        @Override
        public void onDismiss(AbsListView absListView, int[] visiblePositions) {
            for (int k : visiblePositions) {
                // Leaves the whole loop, not just this position, as soon as the fragment is no
                // longer added, so a detached fragment's adapter and views are not touched.
                if (!fragment.isAdded()) {
                    return;
                }
                // A null or empty adapter skips this position, but the loop goes on to the next
                // one.
                if (fragment.mAnimationAdapter != null && fragment.mAnimationAdapter.getCount() > 0) {
                    fragment.mAnimationAdapter.remove(k);
                    fragment.updateShadowText(true);
                    fragment.updateToolbarText();
                    fragment.updateStatusbarText();
                }
            }
        }
    }
