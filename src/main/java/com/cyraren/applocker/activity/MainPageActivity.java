/*
 * Home screen with four feature buttons and three rings that spin without end. initView wires each
 * button to its own listener object, which receives this activity, and then starts the rotations.
 * onResume restarts the rotations and onPause cancels them; the animators are kept in fields so
 * removeAnimator can stop them. Back shows a full-screen ad when the ad interval has passed and an
 * ad is loaded, and the exit dialog otherwise.
 */
package com.cyraren.applocker.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.cyraren.applocker.R;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.util.ExitDialogHelper;

import base.android.BaseApplication;
import lanbetra.luckad.ad.AdTimeUtil;
import lanbetra.luckad.ad.GiftBoxAd;
import lanbetra.luckad.ad.admob.AdmobFullAd;

public class MainPageActivity extends FragmentActivity {

    SharedPreferences sharedPreferences;
    com.nineoldandroids.animation.AnimatorSet animationSet = null;

    ImageView mCircleSmall, mCircleMiddle, mCircleLarge;
    private com.nineoldandroids.animation.ObjectAnimator mRotationSmall;
    private com.nineoldandroids.animation.ObjectAnimator mRotationMiddle;
    private com.nineoldandroids.animation.ObjectAnimator mRotationLarge;

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Runs once from onCreate. If a button is missing, the catch stops the wiring of the rest, but
     * the rotation still starts because showAnimator2 sits outside the try.
     */
    public void initView() {

        try {
            sharedPreferences = getSharedPreferences(getPackageName(),
                    Context.MODE_PRIVATE);

            LinearLayout lockBtn = (LinearLayout) findViewById(R.id.lock);
            lockBtn.setOnClickListener(new MainPageLockClickListener(this));

            LinearLayout boostBtn = (LinearLayout) findViewById(R.id.boost);
            boostBtn.setOnClickListener(new MainPageBoostClickListener(this));

            LinearLayout powerBtn = (LinearLayout) findViewById(R.id.power);
            powerBtn.setOnClickListener(new MainPageBatteryClickListener(this));

            LinearLayout coolerBtn = (LinearLayout) findViewById(R.id.cooler);
            coolerBtn.setOnClickListener(new MainPageCpuCoolerClickListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        showAnimator2();
    }

    @Override
    public void onBackPressed() {

        try {
            // show a full-screen ad on back if the interval has passed, else the exit dialog
            long fullAdInterval = GiftBoxAd.getInstance(BaseApplication.getInstance()).getShowFullAdTimeLmt();

            // The timestamp saved under FULL_AD_INTERVAL after an ad is shown makes the next back
            // press within the interval go to the exit dialog. A MainPageRefresher is posted 1 s
            // after the ad.
            if (AdTimeUtil.isIntervalPassed(fullAdInterval, "FULL_AD_INTERVAL")) {
                if (AdmobFullAd.getInstance(BaseApplication.getInstance()).isLoaded()) {
                    AdmobFullAd.getInstance(BaseApplication.getInstance()).showAd();
                    AdTimeUtil.saveTime("FULL_AD_INTERVAL");
                    new Handler().postDelayed(new MainPageRefresher(this), 1000);
                } else {
                    ExitDialogHelper.showExitDialog(getActivity(), false);
                }

            } else {
                ExitDialogHelper.showExitDialog(getActivity(), false);
            }
            // The last lock name is cleared whenever no exception occurs; any Throwable instead
            // finishes the activity.
            AppMonitor.getInstance().setLastLockName("");
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_page);

        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeAnimator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already started the rotations through initView. showAnimator2 cancels those
        // first, so each ring has only one running animator.
        showAnimator2();
    }

    /**
     * Each ring is stopped in its own try, so a failure on one still lets the others stop. The
     * null checks cover calls made before any animator exists.
     */
    public void removeAnimator() {
        try {
            if (mRotationSmall != null) {
                this.mRotationSmall.cancel();
                this.mCircleSmall.clearAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (mRotationMiddle != null) {
                this.mRotationMiddle.cancel();
                this.mCircleMiddle.clearAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (mRotationLarge != null) {
                this.mRotationLarge.cancel();
                this.mCircleLarge.clearAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays one 10-second full turn of the three ring views together through a platform
     * AnimatorSet with a MainPageAnimatorListener attached. Unlike showAnimator2, it does not
     * repeat and keeps no reference to the animators.
     */
    public void showAnimator() {
        try {
            ImageView imageview1 = (ImageView) findViewById(R.id.iclsicon);
            ImageView imageview2 = (ImageView) findViewById(R.id.iclbigcircleicon);
            ImageView imageview3 = (ImageView) findViewById(R.id.iclcircleicon);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animate0 = ObjectAnimator.ofFloat(imageview1,
                    "rotation", 0f, 360f);
            animate0.setInterpolator(new LinearInterpolator());
            animate0.setDuration(10000);

            ObjectAnimator animate = ObjectAnimator.ofFloat(imageview2,
                    "rotation", 0f, 360f);
            animate.setInterpolator(new LinearInterpolator());
            animate.setDuration(10000);

            ObjectAnimator animate1 = ObjectAnimator.ofFloat(imageview3,
                    "rotation", 0f, 360f);
            animate1.setInterpolator(new LinearInterpolator());
            animate1.setDuration(10000);

            set.addListener(new MainPageAnimatorListener(this));

            set.playTogether(animate0, animate, animate1);
            set.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The ring views are looked up once and cached. Every call builds new animators after
     * removeAnimator has cancelled the old ones.
     */
    public void showAnimator2() {
        removeAnimator();
        try {
            if (mCircleSmall == null) {
                mCircleSmall = (ImageView) findViewById(R.id.iclsicon);
            }
            if (mCircleMiddle == null) {
                mCircleMiddle = (ImageView) findViewById(R.id.iclbigcircleicon);
            }
            if (mCircleLarge == null) {
                mCircleLarge = (ImageView) findViewById(R.id.iclcircleicon);
            }

            mRotationSmall = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mCircleSmall, "rotation",
                    new float[]{0, 360});
            mRotationSmall.setDuration(10 * 1000);
            // A repeat count of -1 means repeat forever, so each ring turns 360 degrees every 10 s
            // (36 degrees per second) until it is cancelled.
            mRotationSmall.setRepeatCount(-1);
            mRotationSmall.setInterpolator(new LinearInterpolator());
            mRotationSmall.start();

            mRotationMiddle = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mCircleMiddle, "rotation",
                    new float[]{0, 360});
            mRotationMiddle.setDuration(10 * 1000);
            mRotationMiddle.setRepeatCount(-1);
            mRotationMiddle.setInterpolator(new LinearInterpolator());
            mRotationMiddle.start();

            mRotationLarge = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mCircleLarge, "rotation",
                    new float[]{0, 360});
            mRotationLarge.setDuration(10 * 1000);
            mRotationLarge.setRepeatCount(-1);
            mRotationLarge.setInterpolator(new LinearInterpolator());
            mRotationLarge.start();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns this activity as the Activity handed to the exit dialog.
     */
    protected Activity getActivity() {
        return this;
    }
}
