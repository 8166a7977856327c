package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import base.android.animation.Rotate3dAnimation;

import lanbetra.luckad.ad.AdItem;
import lanbetra.luckad.ad.LuckAdManager;
import lanbetra.toolbox.full.baseresources.R;

public class AdRorate3dCardView extends LinearLayout implements Animation.AnimationListener {
    private Animation rotateOutAnimation;
    private Animation rotateInAnimation;

    public AdRorate3dCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDuplicateParentStateEnabled(false);
        this.initAnimations();
    }

    private void initAnimations() {
        byte rotateMode = 2;
        this.rotateOutAnimation = new Rotate3dAnimation(true, rotateMode);
        this.rotateInAnimation = new Rotate3dAnimation(false, rotateMode);
        // Only the outgoing rotation has a listener, so only its end swaps the content and starts
        // the incoming rotation.
        this.rotateOutAnimation.setAnimationListener(this);
    }

    // Replaces the card content with the next available ad, if any.
    private void showNextAd() {
        // Without the Play Store, or with no ad left, the old content stays and still rotates back
        // in.
        if(LuckAdManager.isPlayStoreInstalled(this.getContext())) {
            AdItem adItem = LuckAdManager.getInstance(this.getContext()).popNextAd();
            if(adItem != null) {
                int layoutId = R.layout.ad_indirect_fb;
                LayoutInflater inflater = LayoutInflater.from(this.getContext());
                View adView = inflater.inflate(layoutId, null);
                LuckAdManager.getInstance(this.getContext());
                Context context = this.getContext();
                LuckAdManager.bindPopupAd(adItem, adView, context);
                // Old content is cleared only once a replacement view is ready.
                this.removeAllViews();
                this.addView(adView);
            }
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Checked by identity; any other animation ending here is ignored.
        if(animation == this.rotateOutAnimation) {
            this.showNextAd();
            this.startAnimation(this.rotateInAnimation);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
