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
    b.h.a.d_2 animationSet = null;

    ImageView mCircleSmall, mCircleMiddle, mCircleLarge;
    private b.h.a.k mRotationSmall;
    private b.h.a.k mRotationMiddle;
    private b.h.a.k mRotationLarge;

    @Override
    public void finish() {
        super.finish();
    }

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
            long fullAdInterval = GiftBoxAd.getInstance(BaseApplication.a()).getShowFullAdTimeLmt();

            if (AdTimeUtil.isIntervalPassed(fullAdInterval, "FULL_AD_INTERVAL")) {
                if (AdmobFullAd.getInstance(BaseApplication.a()).isLoaded()) {
                    AdmobFullAd.getInstance(BaseApplication.a()).showAd();
                    AdTimeUtil.saveTime("FULL_AD_INTERVAL");
                    new Handler().postDelayed(new MainPageRefresher(this), 1000);
                } else {
                    ExitDialogHelper.showExitDialog(getActivity(), false);
                }

            } else {
                ExitDialogHelper.showExitDialog(getActivity(), false);
            }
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
        showAnimator2();
    }

    public void removeAnimator() {
        try {
            if (mRotationSmall != null) {
                this.mRotationSmall.a();
                this.mCircleSmall.clearAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (mRotationMiddle != null) {
                this.mRotationMiddle.a();
                this.mCircleMiddle.clearAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (mRotationLarge != null) {
                this.mRotationLarge.a();
                this.mCircleLarge.clearAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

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

    public void showAnimator2() {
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

            mRotationSmall = b.h.a.k.a(mCircleSmall, "rotation",
                    new float[]{0, 360});
            mRotationSmall.a_5(10 * 1000);
            mRotationSmall.a(-1);
            mRotationSmall.a(new LinearInterpolator());
            mRotationSmall.f();

            mRotationMiddle = b.h.a.k.a(mCircleMiddle, "rotation",
                    new float[]{0, 360});
            mRotationMiddle.a_5(10 * 1000);
            mRotationMiddle.a(-1);
            mRotationMiddle.a(new LinearInterpolator());
            mRotationMiddle.f();

            mRotationLarge = b.h.a.k.a(mCircleLarge, "rotation",
                    new float[]{0, 360});
            mRotationLarge.a_5(10 * 1000);
            mRotationLarge.a(-1);
            mRotationLarge.a(new LinearInterpolator());
            mRotationLarge.f();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    protected Activity getActivity() {
        return this;
    }
}
