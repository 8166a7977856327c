/*
 * Handles a throttled click by cancelling the activity's boost task, if one exists, with
 * cancel(true), and prints any exception instead of passing it on.
 */
package com.cyraren.applocker.battery;

import android.view.View;

import com.cyraren.applocker.util.ThrottledClickListener;

class BatteryBoostClickListener
  extends ThrottledClickListener
{
  final BatteryActivity activity;
  
  BatteryBoostClickListener(BatteryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onThrottledClick(View view)
  {
    try
    {
      if (this.activity.mBoostTask != null) {
        this.activity.mBoostTask.cancel(true);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
