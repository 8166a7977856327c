/*
 * After layout, records the on-screen anchor point of one of six image views in
 * SystemCacheCleanAnimLayout, then removes itself from the tree observer so it fires once per
 * registration. getViewLocation supplies the position. For the first four views the x coordinate
 * is moved to the view's horizontal center, and the first two views get an extra dp offset on top
 * of that. The results go into location1 to location6, chosen by comparing this listener's view to
 * each image view by identity.
 */
package lanbetra.toolbox.full.clean;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import base.util.DensityUtil;
import base.util.ErrorLog;

class CleanAnimLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SystemCacheCleanAnimLayout layout;
    final View view;

    CleanAnimLocationListener(SystemCacheCleanAnimLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int[] arr = SystemCacheCleanAnimLayout.getViewLocation(this.view);
        int viewWidth = this.view.getWidth();
        ErrorLog.log("LOCATION", "view.getWidth():" + this.view);
        ErrorLog.log("LOCATION", "tmp:" + arr[0] + "," + arr[1]);

        if (this.view == this.layout.imageView1) {
            // The array from getViewLocation is stored as is and then edited in place, so the
            // field and arr are the same object.
            this.layout.location1 = arr;
            // Example: a view 100 px wide at x 40 on a density-2 screen, where 20 dp is 40 px,
            // ends at 40 + 50 + 40 = 130.
            this.layout.location1[0] += viewWidth / 2 + DensityUtil.dpToPx(this.layout.context, 20f);
            ErrorLog.log("LOCATION", "mImageView1:" + this.layout.location1[0] + "," + this.layout.location1[1]);
        } else if (this.view == this.layout.imageView2) {
            this.layout.location2 = arr;
            this.layout.location2[0] += viewWidth / 2 + DensityUtil.dpToPx(this.layout.context, 15f);
            ErrorLog.log("LOCATION", "mImageView1:" + this.layout.location2[0] + "," + this.layout.location2[1]);
        } else if (this.view == this.layout.imageView3) {
            this.layout.location3 = arr;
            this.layout.location3[0] += viewWidth / 2;
            ErrorLog.log("LOCATION", "mImageView1:" + this.layout.location3[0] + "," + this.layout.location3[1]);
        } else if (this.view == this.layout.imageView4) {
            this.layout.location4 = arr;
            this.layout.location4[0] += viewWidth / 2;
            ErrorLog.log("LOCATION", "mImageView1:" + this.layout.location4[0] + "," + this.layout.location4[1]);
        } else if (this.view == this.layout.imageView5) {
            // Views five and six keep the raw location with no x shift.
            this.layout.location5 = arr;
            ErrorLog.log("LOCATION", "mImageView1:" + this.layout.location5[0] + "," + this.layout.location5[1]);
        } else if (this.view == this.layout.imageView6) {
            this.layout.location6 = arr;
            ErrorLog.log("LOCATION", "mImageView1:" + this.layout.location6[0] + "," + this.layout.location6[1]);
        }

        // API levels above 15 use removeOnGlobalLayoutListener; older levels only offer the
        // removeGlobalOnLayoutListener spelling.
        if (Build.VERSION.SDK_INT > 15) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
