package com.velvatra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.AppVersionUtil;
import base.util.ui.track.BaseTrackActivity;

/**
 * Guides the user to grant a permission by hand in system settings. The "type" extra picks the
 * texts and which settings page the button opens.
 */
public class PermissionsGuideActivity extends BaseTrackActivity {
    private int type = 1;

    private void setupViews() {
        // A missing extra defaults to 1. Other values keep the layout defaults, and the button
        // only finishes the activity.
        this.type = getIntent().getIntExtra("type", 1);
        TextView title = (TextView) findViewById(2131231164);
        TextView content = (TextView) findViewById(2131231720);
        TextView desc = (TextView) findViewById(2131231160);
        ImageView mAnim = (ImageView) findViewById(2131231163);
        switch (this.type) {
            case 1:
            case 2:
                title.setText(2131624398);
                content.setText(2131624551);
                desc.setText(2131624399);
                ((TextView) findViewById(2131231112)).setText(2131624867);
                break;
            case 4:
                title.setText(2131624397);
                content.setText(2131624396);
                desc.setText(2131624395);
                ((TextView) findViewById(2131231112)).setText(2131624558);
                break;
            // Type 5 has its own animation. Two views are made visible (0) and two are hidden (8,
            // GONE).
            case 5:
                title.setText(2131624244);
                desc.setText(2131624244);
                content.setText(2131624555);
                mAnim.setImageDrawable(getResources().getDrawable(2131165591));
                findViewById(2131231149).setVisibility(0);
                findViewById(2131231151).setVisibility(0);
                findViewById(2131231719).setVisibility(8);
                findViewById(2131231154).setVisibility(8);
                ((TextView) findViewById(2131231721)).setText(2131624390);
                ((TextView) findViewById(2131231112)).setText(2131624540);
                break;
        }
        findViewById(2131231147).setOnClickListener(this);
    }

    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == 2131231147) {
            try {
                if (this.type == 5) {
                    // Opens the overlay-permission page for this package only. If starting it
                    // throws, the catch opens the general app settings page instead.
                    startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
                } else if (this.type == 1 || this.type == 4 || this.type == 2) {
                    AppVersionUtil.openAppSettings(getContext(), getPackageName());
                }
            } catch (Exception e) {
                AppVersionUtil.openAppSettings(getContext(), getPackageName());
            }
            // Finishes after the settings call in every case, including unknown types.
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, as in the grant screen.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(2131427578);
        setupViews();
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    public String getTrackModule() {
        return "PermissionsGuideActivity";
    }
}
