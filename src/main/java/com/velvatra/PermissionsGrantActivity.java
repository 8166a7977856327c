/*
 * Screen that explains a permission request and asks for it when the grant button is tapped. The
 * int extra "type" picks the variant. Type 4 fills the four rows with the phone-state texts and
 * icons and requests devicePermissions. Types 1 and 2 fill them with storage texts and request
 * storagePermissions. Any other type leaves the title and rows as the layout defines them and
 * requests nothing.
 */
package com.velvatra;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.util.DensityUtil;
import base.util.ui.track.BaseTrackActivity;

import com.velvatra.util.PermissionRequest;
import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;

public class PermissionsGrantActivity extends BaseTrackActivity {
    /**
     * Defaults to 1, the storage variant, until setupViews reads the extra; onClick also depends
     * on it.
     */
    private int type = 1;

    @TargetApi(16)
    private void setupViews() {
        // A missing extra yields 1, so the storage texts and the storage request are used.
        this.type = getIntent().getIntExtra("type", 1);
        TextView title = (TextView) findViewById(R.id.grant_tip_tv);
        TextView grant = (TextView) findViewById(R.id.grant_bottom_tv);
        grant.setText(getString(R.string.grant));
        IconicsTextView ic1 = (IconicsTextView) findViewById(R.id.grant_item_icon_0);
        TextView title1 = (TextView) findViewById(R.id.grant_item_tv_0);
        IconicsTextView ic2 = (IconicsTextView) findViewById(R.id.grant_item_icon_1);
        TextView title2 = (TextView) findViewById(R.id.grant_item_tv_1);
        IconicsTextView ic3 = (IconicsTextView) findViewById(R.id.grant_item_icon_2);
        TextView title3 = (TextView) findViewById(R.id.grant_item_tv_2);
        IconicsTextView ic4 = (IconicsTextView) findViewById(R.id.grant_item_icon_3);
        TextView title4 = (TextView) findViewById(R.id.grant_item_tv_3);
        if (this.type == 4) {
            title.setText(R.string.grant_access_phone_tips);
            ((TextView) findViewById(R.id.grant_cancel_tip_tv)).setText(R.string.phone_state_grant);
            ic1.setText("{AIO_ICON_DEVICE}");
            DensityUtil.setBackground(ic1, IconLoader.getInstance().getDrawable(R.drawable.icon_bg_nagiva_violet_round));
            title1.setText(R.string.grant_access_check_device_state);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this icon is 23 sp. Each row's icon has its
            // own size.
            ic1.setTextSize(2, 23.0f);
            ic2.setText("{AIO_ICON_CLEAN_WIFI}");
            DensityUtil.setBackground(ic2, IconLoader.getInstance().getDrawable(R.drawable.v8_icon_bg_violet_round));
            title2.setText(R.string.grant_access_check_network);
            ic2.setTextSize(2, 16.0f);
            ic3.setText("{AIO_ICON_BATTERY_100}");
            DensityUtil.setBackground(ic3, IconLoader.getInstance().getDrawable(R.drawable.icon_bg_nagiva_green_round));
            title3.setText(R.string.grant_access_check_battery);
            ic3.setTextSize(2, 30.0f);
            ic4.setText("{AIO_ICON_CPU_COOLER}");
            DensityUtil.setBackground(ic4, IconLoader.getInstance().getDrawable(R.drawable.v8_icon_bg_pink_round));
            title4.setText(R.string.grant_access_check_cpu);
            ic4.setTextSize(2, 25.0f);
        } else if (this.type == 1 || this.type == 2) {
            title.setText(R.string.grant_access_sdcard_tips);
            ((TextView) findViewById(R.id.grant_cancel_tip_tv)).setText(R.string.storage_grant);
            ic1.setText("{AIO_ICON_SOLID_BATCH_UNINSTALL}");
            DensityUtil.setBackground(ic1, IconLoader.getInstance().getDrawable(R.drawable.icon_bg_nagiva_green_round));
            title1.setText(R.string.grant_access_check_storage);
            ic1.setTextSize(2, 24.0f);
            ic2.setText("{AIO_ICON_CLEAN_BIG_FILES}");
            DensityUtil.setBackground(ic2, IconLoader.getInstance().getDrawable(R.drawable.v8_icon_bg_pink_round));
            title2.setText(R.string.grant_access_check_manage_file);
            ic2.setTextSize(2, 18.0f);
            ic3.setText("{AIO_ICON_CLEAN_THUMB_IMAGES}");
            DensityUtil.setBackground(ic3, IconLoader.getInstance().getDrawable(R.drawable.icon_bg_nagiva_violet_round));
            title3.setText(R.string.grant_access_check_big_file);
            ic3.setTextSize(2, 24.0f);
            ic4.setText("{AIO_ICON_SYSTEM_APP_UNINSTALL}");
            DensityUtil.setBackground(ic4, IconLoader.getInstance().getDrawable(R.drawable.icon_bg_nagiva_green_round));
            title4.setText(R.string.grant_access_check_category_takes);
            ic4.setTextSize(2, 24.0f);
        }
        // The activity itself is the listener, and onClick below filters by view id.
        grant.setOnClickListener(this);
    }

    /**
     * Closes without calling super, so back simply ends this screen.
     */
    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        // The base class handles the click first. Only the grant button's id is acted on here.
        super.onClick(v);
        if (v.getId() == R.id.grant_bottom_tv) {
            // Each type maps to the permission set its texts describe: 1 or 2 to
            // storagePermissions, 4 to devicePermissions. Other types request nothing.
            if (this.type == 1 || this.type == 2) {
                PermissionRequest.requestPermissions(this, PermissionRequest.storagePermissions);
            } else if (this.type == 4) {
                PermissionRequest.requestPermissions(this, PermissionRequest.devicePermissions);
            }
            // Finishes right after issuing the request, even when no request was made. No
            // permission result is handled in this class.
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before content
        // is set, so this comes ahead of setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions_grant);
        setupViews();
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    public String getTrackModule() {
        return "PermissionsGrantActivity";
    }
}
