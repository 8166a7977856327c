/*
 * Title-bar fragment activity that reports its simple class name as its tracking module and passes
 * creation and menu selection straight to BaseTitlebarFragmentActivity.
 */
package com.velvatra;

import android.os.Bundle;
import android.view.MenuItem;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

public class DistributionLibraryFragmentActivity extends BaseTitlebarFragmentActivity {

    @Override
    public String getTrackModule() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }
}
