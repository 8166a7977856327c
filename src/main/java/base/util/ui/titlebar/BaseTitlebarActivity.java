/*
 * A base activity that binds fixed-id title bar views in its content layout to a shared
 * TitlebarActivityClickListener and copies getTitle into the title text. onCreate registers it on
 * the default EventBus, and onPostCreate then writes the title and attaches the listener. Back
 * clicks finish the activity, and action clicks reach onTitlebarActionClick. The visibility
 * helpers and setActionIcon look up their views by id on every call, so they only have an effect
 * after setContentView. Any ActivityMarker event finishes the activity.
 */
package base.util.ui.titlebar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.multlang.LocaleHelper;
import base.util.ui.activity.ActivityMarker;
import base.util.ui.track.BaseTrackActivity;

import com.iconics.view.IconicsImageView;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

import statusbar.compat.tint.StatusBarTint;

public abstract class BaseTitlebarActivity extends BaseTrackActivity {
    /**
     * One listener instance serves all title bar views and branches on view id.
     */
    private View.OnClickListener clickListener = new TitlebarActivityClickListener(this);
    /**
     * Holds whatever the last lookup in applyTitleText found, which may be null.
     */
    private TextView titleView;

    /**
     * Subclasses return true to have onStart tint the status bar.
     */
    protected boolean isImmersiveEnabled() {
        return false;
    }


    /**
     * A null title throws from toString.
     */
    protected void setTitleText(CharSequence title) {
        applyTitleText(title.toString());
    }

    /**
     * Writes the same text into both title_tv and tv_title, so layouts using either id show the
     * title. Each id that is missing is skipped.
     */
    protected void applyTitleText(String title) {
        titleView = (TextView) findViewById(R.id.title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected Activity getActivity() {
        return this;
    }

    /**
     * GONE removes the view from layout, unlike INVISIBLE. A missing view is ignored.
     */
    protected void setBackVisible(boolean visiable) {
        View backView = findViewById(R.id.titlebar_back_iv);
        if (backView != null) {
            backView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    protected void setActionVisible(boolean visiable) {
        View actionView = findViewById(R.id.titlebar_action_ll);
        if (actionView != null) {
            actionView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the ad container and the plain action container together.
     */
    protected void setActionAndAdVisible(boolean visiable) {
        View actionAdView = findViewById(R.id.titlebar_action_ad_ll);
        if (actionAdView != null) {
            actionAdView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        View actionView = findViewById(R.id.titlebar_action_ll);
        if (actionView != null) {
            actionView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty hook, called by the listener when titlebar_action_ll is clicked.
     */
    public void onTitlebarActionClick(View view) {

    }

    public void setActionIcon(String icon) {
        IconicsImageView actionView = (IconicsImageView) findViewById(R.id.titlebar_action_iv);
        if (actionView != null) {
            actionView.setIcon(icon);
        }
        // Shows the action container even when the icon view was not found.
        setActionVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getApplicationContext());
        // Registration here is paired with unregister in onDestroy, so the default bus drops its
        // reference to the activity when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted ActivityMarker. The isFinishing
     * check avoids calling finish again when several markers arrive.
     */
    public void onEventMainThread(ActivityMarker msg){
        if(!isFinishing()){
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the layout set there already holds the title views.
        setTitleText(getTitle());

        // titlebar_ll and titlebar_action_menu_ll also get the listener, but it only acts on
        // titlebar_action_ll and titlebar_back_iv, so clicks on these two do nothing.
        LinearLayout titlebarLayout = (LinearLayout) findViewById(R.id.titlebar_ll);
        if (titlebarLayout != null) {
            titlebarLayout.setOnClickListener(clickListener);
        }

        View backView = findViewById(R.id.titlebar_back_iv);
        if (backView != null) {
            backView.setOnClickListener(clickListener);
        }

        LinearLayout actionLayout = (LinearLayout) findViewById(R.id.titlebar_action_ll);
        if (actionLayout != null) {
            actionLayout.setOnClickListener(clickListener);
        }

        LinearLayout actionMenuLayout = (LinearLayout) findViewById(R.id.titlebar_action_menu_ll);
        if (actionMenuLayout != null) {
            actionMenuLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first one.
        if (isImmersiveEnabled()) {
            StatusBarTint.apply(this, R.id.titlebar, getResources().getColor(R.color.white));
        }
    }
}
