/*
 * Runnable that asks the given CoolerDismissAdapter to animate the dismissal of the given items.
 * It stores what animateDismiss returns in the fragment's mAnimatorSet so the fragment can reach
 * it later.
 */
package lanbetra.toolbox.full.boost;

import java.util.ArrayList;

import lanbetra.toolbox.full.clean.CoolerDismissAdapter;

class AnimatorStartRunnable implements Runnable {
   final BoostFragment fragment;
   final CoolerDismissAdapter source;
   final ArrayList items;
   AnimatorStartRunnable(BoostFragment fragment, CoolerDismissAdapter source, ArrayList items){
       this.fragment=fragment;this.source=source;this.items=items;}
        @Override
        public void run() {
            fragment.mAnimatorSet = source.animateDismiss(items);
        }
    }
