/*
 * On a row click, finds the app item by the row's Integer tag and stores its install time on the
 * activity. It then starts a reset confirmation for the item's label and package.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import lanbetra.toolbox.full.appmanager.view.uninstall.AppInfoItem;

class ResetItemClickListener implements View.OnClickListener {
    final AppResetActivity.AppListAdapter adapterHolder;

    ResetItemClickListener(AppResetActivity.AppListAdapter holder) {
        this.adapterHolder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapterHolder.activity.isBusy()) {
            return;
        }

        // Rows without a tag are ignored; a tag that is not an Integer fails the cast.
        Integer index = (Integer) view.getTag();
        if (index == null) {
            return;
        }

        AppInfoItem item = this.adapterHolder.activity.adapter.getItem(index.intValue());
        this.adapterHolder.activity.selectedInstallTime = item.installTime;
        this.adapterHolder.activity.new ResetConfirmation(item.label, item.packageName);
    }
}
