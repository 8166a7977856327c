/*
 * Click listener that forwards every click, with the clicked view, to the owning BoostResultView's
 * handleClick.
 */
package lanbetra.toolbox.full.boost.widget;

import android.view.View;

class ResultViewClickListener implements View.OnClickListener {
    final BoostResultView owner;

    ResultViewClickListener(BoostResultView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.handleClick(v);
    }
}
