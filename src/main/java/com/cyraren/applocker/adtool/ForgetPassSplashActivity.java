/*
 * Full-screen page, shown over the keyguard, that offers password recovery and shows ads on the
 * way out. onCreate reads the apps_type and packename extras and wires the close icon and the
 * find-password row to their listeners. Pressing Back goes through showFullAdExit, which shows a
 * loaded AdMob interstitial or else a custom exit dialog, and onDestroy clears AppMonitor's last
 * lock name. showSudokuAd binds a recommendation card whose parts share one Play Store click
 * listener, and openGplay opens a URL straight in the Play Store app.
 */
package com.cyraren.applocker.adtool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyraren.applocker.R;
import com.squareup.picasso.Picasso;

import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.luckad.ad.admob.AdmobFullAd;

public class ForgetPassSplashActivity extends FragmentActivity
{
    public static final String TAG = "ForgetPassSplashActivity";
    String packename;
    String apps_type;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SHOW_WHEN_LOCKED lets this window appear above the lock screen, and
        // FLAG_DISMISS_KEYGUARD dismisses a non-secure keyguard when the window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.layout_forget_tools);

        // read the extras passed by the caller
        Intent intent = getIntent();
        // Without extras both fields stay null.
        if (intent.getExtras() != null)
        {
            apps_type = intent.getStringExtra("apps_type");
            packename = intent.getStringExtra("packename");
        }

        // set the close icon listener
        try
        {
            // A missing close view is printed and ignored, so the rest of onCreate still runs.
            ImageView closeView = (ImageView) findViewById(R.id.splash_close);
            closeView.setOnClickListener(new ForgetPassShowFullAdListener(this));
        }
        catch (Throwable r)
        {
            r.printStackTrace();
        }

        ((LinearLayout)findViewById(R.id.ll_find_password)).setOnClickListener(new ForgetPassQuestionClickListener(this));
    }

    @Override
    public void onDestroy()
    {
        // Wrapped so that a failure in AppMonitor cannot keep super.onDestroy from running.
        try
        {
            com.cyraren.applocker.monitor.AppMonitor.getInstance().setLastLockName("");
        }
        catch (Throwable r)
        {
            r.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed by returning true, so the default finish does not happen; leaving goes
        // through the ad or the exit dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // back button
            showFullAdExit();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_HOME)
        {
            // Home button
            this.finish();
            // Home finishes the activity first, then passes the event on.
            return super.onKeyDown(keyCode, event);
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            // menu button
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Targets the Play Store app's AssetBrowserActivity directly and starts it in a new task; any
     * failure, such as the Play Store app being absent, is silently dropped.
     */
    public void openGplay(String url)
    {
        try
        {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            i.setClassName("com.android.vending",
                    "com.android.vending.AssetBrowserActivity");
            startActivity(i);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 显示退出界面提示
     */
    public void showExitDialog()
    {
        try
        {
            Context context = getApplicationContext();
            new AlertDialog.Builder(this).create();
            AlertDialog.Builder custombuilder = null;
            // The translucent-theme constructor is missing on older platforms, where the
            // NoSuchMethodError falls back to the default builder.
            try
            {
                //自定义AlertDialog
                custombuilder = new AlertDialog.Builder(this, android.R.style.Theme_Translucent);
            }
            catch (NoSuchMethodError e)
            {
                custombuilder = new AlertDialog.Builder(this);
            }

            final AlertDialog dialog = custombuilder.create();
            LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.activity_dialog, null);
            // show() must come before setContentView on the dialog window: showing an AlertDialog
            // installs its own layout, which the next call then replaces with the custom view.
            dialog.show();
            dialog.getWindow().setContentView(view);
            TextView mduokan_btn = (TextView) view.findViewById(R.id.user_agree);
            mduokan_btn.setOnClickListener(new ExitDialogConfirmListener(this, dialog));

            TextView mclose_btn = (TextView) view.findViewById(R.id.user_disagree);
            mclose_btn.setOnClickListener(new ExitDialogDismissListener(this, dialog));

        }
        catch (Throwable r)
        {
            // If building the dialog fails, the user stays on this page, since Back was already
            // consumed.
            r.printStackTrace();
        }
    }
    public void showFullAd()
    {
        // onAdClosed is called only when showFullAdNoActivity reports that an ad was shown.
        if(FullScreenAdManager.getInstance().showFullAdNoActivity())
        {
            FullScreenAdManager.getInstance().onAdClosed();
        }
    }
    public void showFullAdExit()
    {

        try
        {
            // The close callback is set before showAd so that closing this ad reaches
            // ForgetPassAdClosedListener; with no ad loaded, the exit dialog is shown instead.
            if (AdmobFullAd.getInstance(getApplicationContext()).isLoaded())
            {
                ForgetPassAdClosedListener listener = new ForgetPassAdClosedListener(this);
                AdmobFullAd.getInstance(getApplicationContext()).setCallback(listener);
                AdmobFullAd.getInstance(getApplicationContext()).showAd();
            }
            else
            {
                showExitDialog();
            }

        }
        catch (Throwable r)
        {
            r.printStackTrace();
        }
    }

    /**
     * Each clickable part of the card, the whole bottom bar included, shares one
     * ForgetPassGplayClickListener, while btn_close gets ForgetPassFinishClickListener. A missing
     * view throws a NullPointerException that the empty catch swallows, leaving every later view
     * unbound.
     */
    public void showSudokuAd(Activity activity)
    {
        try
        {
            ImageView mGreyView = null, mIconView = null;
            TextView mDescView = null, mTitleView = null;
            TextView mDownloadView = null;
            LinearLayout linearLayout = null;
            ImageView btnClose=null;

            // define the click listener
            ForgetPassGplayClickListener listener = new ForgetPassGplayClickListener(this);

            // get the grey pic object
            mGreyView = (ImageView) findViewById(R.id.applock_sudoku_grey_pic);
            // Picasso loads the bundled drawables into the views asynchronously.
            Picasso.with(getApplicationContext()).load(R.drawable.lock_sudoku_grey).into(mGreyView);
            // set listener
            mGreyView.setOnClickListener(listener);

            // get the icon object
            mIconView = (ImageView) findViewById(R.id.applock_sudoku_icon);
            Picasso.with(getApplicationContext()).load(R.drawable.lock_sudoku_icon).into(mIconView);
            // set listener
            mIconView.setOnClickListener(listener);


            // get the description object
            mDescView = (TextView) findViewById(R.id.applock_sudoku_desc);
            mDescView.setText(R.string.lock_recommend_desc);
            // set listener
            mDescView.setOnClickListener(listener);

            // get the title object
            mTitleView = (TextView) findViewById(R.id.commend_app_title);
            mTitleView.setText(R.string.lock_recommend_title);
            // set listener
            mTitleView.setOnClickListener(listener);

            // set the download button listening
            mDownloadView = (TextView) findViewById(R.id.tv_download);
            mDownloadView.setText(R.string.lock_recommend_cta);
            mDownloadView.setOnClickListener(listener);


            linearLayout = (LinearLayout) findViewById(R.id.applock_buttom);
            // set listener
            linearLayout.setOnClickListener(listener);


            // get the close button object
            btnClose = (ImageView) findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new ForgetPassFinishClickListener(this));//close

        }
        catch (Exception e)
        {
        }
    }

}
