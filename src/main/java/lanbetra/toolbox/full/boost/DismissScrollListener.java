/*
 * Dismiss callback that ignores the list view and the dismissed positions and hands the whole
 * event to BoostFragment.handleOnDismiss.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class DismissScrollListener implements OnDismissCallback {
   final BoostFragment fragment;
   DismissScrollListener(BoostFragment fragment){this.fragment=fragment;}
        @Override
        public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
            fragment.handleOnDismiss();
        }
    }
