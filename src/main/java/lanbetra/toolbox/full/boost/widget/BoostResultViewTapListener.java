/*
 * Behaves the same as the other result-view click listener: each click goes to
 * BoostResultView.handleClick with the clicked view.
 */
package lanbetra.toolbox.full.boost.widget;

import android.view.View;

class BoostResultViewTapListener implements View.OnClickListener {
    final BoostResultView resultView;

    BoostResultViewTapListener(BoostResultView view) {
        this.resultView = view;
    }

    @Override
    public void onClick(View view) {
        this.resultView.handleClick(view);
    }
}
