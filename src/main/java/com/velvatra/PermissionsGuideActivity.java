/*
 * Screen that leads the user to a system settings page for a permission, with texts chosen by the
 * int extra "type". Types 1 and 2 show storage texts, 4 shows phone-state texts, and 5 shows the
 * draw-over-other-apps layout. The bottom button opens the overlay-permission page for type 5, or
 * calls AppVersionUtil.openAppSettings for types 1, 2 and 4, then closes the screen.
 */
package com.velvatra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.AppVersionUtil;
import base.util.ui.track.BaseTrackActivity;

public class PermissionsGuideActivity extends BaseTrackActivity {
    private int type = 1;

    private void setupViews() {
        // A missing extra gives 1, the storage variant. Unlisted values leave the layout's texts
        // unchanged.
        this.type = getIntent().getIntExtra("type", 1);
        TextView title = (TextView) findViewById(R.id.guide_tip_tv);
        TextView content = (TextView) findViewById(R.id.step2_tv);
        TextView desc = (TextView) findViewById(R.id.guide_step_1_summary);
        ImageView mAnim = (ImageView) findViewById(R.id.guide_tip_phone_iv);
        switch (this.type) {
            case 1:
            case 2:
                title.setText(R.string.guide_sdcard_tip);
                content.setText(R.string.permission_guide_step_2);
                desc.setText(R.string.guide_storage);
                ((TextView) findViewById(R.id.grant_cancel_tip_tv)).setText(R.string.storage_grant);
                break;
            case 4:
                title.setText(R.string.guide_phone_state_tip);
                content.setText(R.string.guide_phone_state_step);
                desc.setText(R.string.guide_phone);
                ((TextView) findViewById(R.id.grant_cancel_tip_tv)).setText(R.string.phone_state_grant);
                break;
            case 5:
                title.setText(R.string.drawover_summary);
                desc.setText(R.string.drawover_summary);
                content.setText(R.string.permit_drawing_over_other_apps);
                mAnim.setImageDrawable(getResources().getDrawable(R.drawable.icon_permission_phone_layer_list));
                // 0 is View.VISIBLE and 8 is View.GONE. Type 5 shows the draw-over row and its
                // separator, and hides the step-one views.
                findViewById(R.id.guide_drawover_ll).setVisibility(0);
                findViewById(R.id.guide_item_sep_view).setVisibility(0);
                findViewById(R.id.step1_tv).setVisibility(8);
                findViewById(R.id.guide_step_0_rl).setVisibility(8);
                ((TextView) findViewById(R.id.steps_tv)).setText(R.string.grant_access_tips);
                ((TextView) findViewById(R.id.grant_cancel_tip_tv)).setText(R.string.overdraw_grant);
                break;
        }
        findViewById(R.id.guide_bottom_tv).setOnClickListener(this);
    }

    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.guide_bottom_tv) {
            try {
                if (this.type == 5) {
                    // Opens the system overlay-permission screen, scoped to this app by the
                    // "package:" URI built from getPackageName.
                    startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
                } else if (this.type == 1 || this.type == 4 || this.type == 2) {
                    AppVersionUtil.openAppSettings(getContext(), getPackageName());
                }
            } catch (Exception e) {
                // If starting that screen throws, for example ActivityNotFoundException when no
                // activity handles the intent, the app settings are opened instead.
                AppVersionUtil.openAppSettings(getContext(), getPackageName());
            }
            // Closes on every path, including types that open nothing.
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before content is set, which
        // is why it comes ahead of setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions_guide);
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
