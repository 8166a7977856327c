/*
 * About screen that shows "AppLock" followed by the current version name. Tapping the version row
 * is handled by AboutCloseListener.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.util.AppInfoUtil;

public class AboutActivity extends Activity {

    private LinearLayout versionLayout;
    private TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        setTitle(R.string.about);

        versionLayout = (LinearLayout) findViewById(R.id.versionLayout);
        versionLayout.setOnClickListener(new AboutCloseListener(this));
        versionText = (TextView) findViewById(R.id.versionText);
        // The version name is read at creation time from AppInfoUtil, so the text reflects the
        // installed build.
        String version = AppInfoUtil.getCurrentVersionName(AboutActivity.this);
        versionText.setText("AppLock " + version);
    }
}
