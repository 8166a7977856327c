package lanbetra.toolbox.full.boost.widget;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to the owning result view's handleClick.
 */
class ResultViewClickListener implements View.OnClickListener {
    final BoostResultView owner;

    ResultViewClickListener(BoostResultView paramBoostResultView) {
        this.owner = paramBoostResultView;
    }

    @Override
    public void onClick(View paramView) {
        this.owner.handleClick(paramView);
    }
}
