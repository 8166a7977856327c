/*
 * Passes every click to the result view's onViewClicked, where the clicked view is checked.
 */
package com.cyraren.applocker.boost.widget;

import android.view.View;

class ResultViewClickListener
  implements View.OnClickListener
{
  final BoostResultView resultView;
  
  ResultViewClickListener(BoostResultView boostResultView)
  {
    resultView = boostResultView;
  }
  
  @Override
  public void onClick(View v)
  {
	  resultView.onViewClicked(v);
  }
}
