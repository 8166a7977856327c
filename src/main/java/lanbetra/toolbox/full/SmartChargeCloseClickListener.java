/*
 * Click handler that finishes the SmartChargeDialog when the close view is tapped.
 */
package lanbetra.toolbox.full;

import android.view.View;

class SmartChargeCloseClickListener implements View.OnClickListener{
    final SmartChargeDialog dialog;

    SmartChargeCloseClickListener(SmartChargeDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.finish();
    }
}
