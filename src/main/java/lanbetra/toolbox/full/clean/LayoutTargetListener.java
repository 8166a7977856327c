/*
 * Captures the laid-out position of one of six image views in SystemCacheCleanAnimLayout and
 * stores it in the matching location field of that layout. It fires on a global layout pass, when
 * the width and position are known, and shifts the x coordinate for some of the views. It then
 * unregisters itself, so each listener does its work once.
 */
package lanbetra.toolbox.full.clean;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import base.util.CleanState;
import base.util.DensityUtil;

class LayoutTargetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SystemCacheCleanAnimLayout layout;
    final View view;

    LayoutTargetListener(SystemCacheCleanAnimLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // The returned array becomes the location field itself and is then edited in place, so the
        // layout sees the adjusted x.
        int[] location = SystemCacheCleanAnimLayout.getLocation(this.view);
        int i = this.view.getWidth();
        CleanState.log("LOCATION","view.getWidth():"+this.view);
        CleanState.log("LOCATION","tmp:"+location[0]+","+location[1]);
        if (this.view == this.layout.firstImageView) {
            this.layout.firstLocation = location;
            int[] first = this.layout.firstLocation;
            // x moves by half the width, rounded down, plus 20dp: x 100, width 61 and a 40 px
            // offset give 100 + 30 + 40 = 170.
            first[0] = (first[0] + i / 2 + DensityUtil.dip2px(this.layout.context, 20.0F));
            CleanState.log("LOCATION","mImageView1:"+this.layout.firstLocation[0]+","+this.layout.firstLocation[1]);
        }else if (this.view == this.layout.secondImageView){
            this.layout.secondLocation = location;
            int[] second = this.layout.secondLocation;
            // The second view uses the same rule with a 15dp offset.
            second[0] = (second[0] + i / 2 + DensityUtil.dip2px(this.layout.context, 15.0F));
            CleanState.log("LOCATION","mImageView1:"+this.layout.secondLocation[0]+","+this.layout.secondLocation[1]);
        } else if (this.view == this.layout.thirdImageView){
            this.layout.thirdLocation = location;
            // The third and fourth views shift only by half their width; the fifth and sixth keep
            // the location unchanged.
            this.layout.thirdLocation[0] = (this.layout.thirdLocation[0] + i / 2);
            CleanState.log("LOCATION","mImageView1:"+this.layout.thirdLocation[0]+","+this.layout.thirdLocation[1]);
        } else if (this.view == this.layout.fourthImageView){
            this.layout.fourthLocation = location;
            this.layout.fourthLocation[0] = this.layout.fourthLocation[0] + i / 2;
            CleanState.log("LOCATION","mImageView1:"+this.layout.fourthLocation[0]+","+this.layout.fourthLocation[1]);
        } else if (this.view == this.layout.fifthImageView){
            this.layout.fifthLocation = location;
            CleanState.log("LOCATION","mImageView1:"+this.layout.fifthLocation[0]+","+this.layout.fifthLocation[1]);
        } else if (this.view == this.layout.sixthImageView){
            this.layout.sixthLocation = location;
            CleanState.log("LOCATION","mImageView1:"+this.layout.sixthLocation[0]+","+this.layout.sixthLocation[1]);
        }
        // removeOnGlobalLayoutListener exists only from API 16, so older versions fall back to
        // removeGlobalOnLayoutListener; either way the listener detaches after one pass.
        if (Build.VERSION.SDK_INT > 15) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
