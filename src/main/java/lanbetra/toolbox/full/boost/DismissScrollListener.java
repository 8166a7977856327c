package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

/**
 * The positions are ignored; the fragment handles the dismiss on its own.
 */
class DismissScrollListener implements b.g.a.a.f {
   final BoostFragment fragment;
   DismissScrollListener(BoostFragment fragment){this.fragment=fragment;}
        @Override
        public void a(AbsListView listView, int[] reverseSortedPositions) {
            fragment.handleOnDismiss();
        }
    }
