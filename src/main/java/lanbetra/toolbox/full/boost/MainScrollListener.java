/*
 * Dismiss callback for the fragment's plain list. For each dismissed position it removes the row
 * from mAdapter, then refreshes the shadow text with false, then the toolbar and status bar texts.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class MainScrollListener implements OnDismissCallback {
   final BoostFragment fragment;
   MainScrollListener(BoostFragment fragment){this.fragment=fragment;}
        @Override
        public void onDismiss(AbsListView absListView, int[] visiblePositions) {
            for (int k : visiblePositions) {
                // Leaves the loop as soon as the fragment is no longer added.
                if (!fragment.isAdded()) {
                    return;
                }
                // Unlike AnimScrollListener, this checks the adapter only for null, not for its
                // count.
                if (fragment.mAdapter != null) {
                    fragment.mAdapter.remove(k);
                    fragment.updateShadowText(false);
                    fragment.updateToolbarText();
                    fragment.updateStatusbarText();
                }
            }
        }
    }
