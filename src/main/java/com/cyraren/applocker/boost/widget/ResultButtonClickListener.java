/*
 * Forwards each click to the result view's onViewClicked, which decides whether it closes.
 */
package com.cyraren.applocker.boost.widget;

import android.view.View;

class ResultButtonClickListener
  implements View.OnClickListener
{
  final BoostResultView resultView;
  
  ResultButtonClickListener(BoostResultView boostResultView)
  {
    resultView = boostResultView;
  }
  
  @Override
  public void onClick(View v)
  {
	  resultView.onViewClicked(v);
  }
}
