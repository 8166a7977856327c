package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.View;

import com.cyraren.applocker.FunctionActivity;

class ApkRemoveClickListener implements View.OnClickListener {
    final ActivityApkRemoveDialog dialog;
    final int position;
    final Context context;

    ApkRemoveClickListener(ActivityApkRemoveDialog paramActivityApkRemoveDialog, Context paramContext, int paramInt) {
        this.dialog = paramActivityApkRemoveDialog;
        this.context = paramContext;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        // Launches FunctionActivity for the stored position first, then finishes the dialog
        // activity that hosted the button.
        FunctionActivity.launch(this.context,position,false);
        this.dialog.finish();
    }
}
