/*
 * On power connect, records the level and time the charge started on the App instance and may show
 * the smart-charge dialog; on disconnect, resets both values to -1.
 */
package lanbetra.toolbox.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import base.android.BaseApplication;

public class ChargeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            try {
                ((App)BaseApplication.getInstance()).chargeStartLevel = ((App)BaseApplication.getInstance()).currentLevel;
                ((App)BaseApplication.getInstance()).chargeStartTime = System.currentTimeMillis();
                // The full-charge branch needs chargeStep == 5; otherwise, including when full
                // charge is enabled at another step, the general charge setting is tried. Both
                // branches need the dialog not already showing and canShow to be true, and both
                // reset the show time after showing.
                if (SmartChargeDialog.isFullChargeEnabled() && ((App)BaseApplication.getInstance()).chargeStep == 5&&!((App)BaseApplication.getInstance()).isSmartChargeShowing()
                        && SmartChargeDialog.canShow()){
                    SmartChargeDialog.showSmartDialog();
                    SmartChargeDialog.resetShowTime();
                }else if (SmartChargeDialog.isChargeEnabled() && !((App)BaseApplication.getInstance()).isSmartChargeShowing()
                        && SmartChargeDialog.canShow()){
                    SmartChargeDialog.showSmartDialog();
                    SmartChargeDialog.resetShowTime();
                }


            } catch (Exception e) {
            }
        } else  if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())){
            ((App)BaseApplication.getInstance()).chargeStartLevel = -1;
            ((App)BaseApplication.getInstance()).chargeStartTime = -1;
        }
    }
}
