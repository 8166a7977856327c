package com.cyraren.applocker.boost.widget;

import android.view.View;

class ResultButtonClickListener
  implements View.OnClickListener
{
  final BoostResultView resultView;
  
  ResultButtonClickListener(BoostResultView paramBoostResultView)
  {
    resultView = paramBoostResultView;
  }
  
  /**
   * Every click is forwarded, and onViewClicked decides whether it closes.
   */
  @Override
  public void onClick(View paramView)
  {
	  resultView.onViewClicked(paramView);
  }
}
