package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.View;

import base.util.AppVersionUtil;

/**
 * Click listener that opens the package named by the clicked child's key through AppVersionUtil.
 * parentItem is kept but never read.
 */
class OpenItemClickListener implements View.OnClickListener {
    final AClean.ChildEntry parentItem;
    final Context context;
    final AClean.ChildEntry item;

    OpenItemClickListener(AClean.ChildEntry cleanItem, Context context, AClean.ChildEntry cleanItem2) {
        this.parentItem = cleanItem;
        this.context = context;
        this.item = cleanItem2;
    }

    @Override
    public void onClick(View v) {
        // The key of item is the package name, and the application context is passed rather than
        // the stored context itself.
        AppVersionUtil.openPackage(this.context.getApplicationContext(), this.item.getKey());
    }
}
