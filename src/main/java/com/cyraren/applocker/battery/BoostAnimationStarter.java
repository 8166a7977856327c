/*
 * Runnable that starts the activity's boost animation window with its start-finished callback, so
 * the start can be posted to run later.
 */
package com.cyraren.applocker.battery;

class BoostAnimationStarter
  implements Runnable
{
  final BatteryActivity activity;
  
  BoostAnimationStarter(BatteryActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public void run()
  {
	  activity.mBoostAnimWindow.startAnim(activity.boostStartAnimFinishCallBack);
  }
}
