package lanbetra.toolbox.full.boost.widget;

import android.view.View;

/**
 * Same forwarding as ResultViewClickListener: the owner's handleClick receives the clicked view.
 */
class ResultViewCloseListener implements View.OnClickListener {
    final BoostResultView owner;

    ResultViewCloseListener(BoostResultView paramBoostResultView) {
        this.owner = paramBoostResultView;
    }

    @Override
    public void onClick(View paramView) {
        this.owner.handleClick(paramView);
    }
}
