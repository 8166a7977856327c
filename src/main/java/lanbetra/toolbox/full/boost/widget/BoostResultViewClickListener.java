/*
 * Passes every click on the view it is attached to on to BoostResultView.handleClick, along with
 * the clicked view.
 */
package lanbetra.toolbox.full.boost.widget;

import android.view.View;

class BoostResultViewClickListener implements View.OnClickListener {
    final BoostResultView resultView;

    BoostResultViewClickListener(BoostResultView view) {
        this.resultView = view;
    }

    @Override
    public void onClick(View view) {
        this.resultView.handleClick(view);
    }
}
