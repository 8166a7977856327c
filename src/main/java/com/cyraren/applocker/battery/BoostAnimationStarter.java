package com.cyraren.applocker.battery;

class BoostAnimationStarter
  implements Runnable
{
  final BatteryActivity.BoostTask holder;
  
  BoostAnimationStarter(BatteryActivity.BoostTask paramBoostTask) {
	  this.holder = paramBoostTask;
  }
  
  /**
   * The activity's animation window must already exist when this runs.
   */
  @Override
  public void run()
  {
	  holder.activity.mBoostAnimWindow.startAnim(holder.activity.boostStartAnimFinishCallBack);
  }
}
