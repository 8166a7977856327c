/*
 * The preference-screen counterpart of the title bar base activity. onPostCreate copies getTitle
 * into title_tv and gives the bar views a TitlebarPreferenceClickListener. That listener finishes
 * the activity on back and calls onTitlebarActionClick for the action area. The activity is
 * registered on the default EventBus from onCreate to onDestroy and finishes itself on any
 * ActivityMarker. Status bar tinting runs in onStart only when isImmersiveEnabled is overridden to
 * return true.
 */
package base.util.ui.titlebar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.multlang.LocaleHelper;
import base.util.ui.activity.ActivityMarker;
import base.util.ui.track.BaseTrackPreferenceActivity;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

import statusbar.compat.tint.StatusBarTint;

public abstract class BaseTitlebarPreferenceActivity extends
        BaseTrackPreferenceActivity {
    private static final String TAG = BaseTitlebarActivity.class.getSimpleName();
    /**
     * One listener instance serves every bar view and branches on view id.
     */
    private View.OnClickListener clickListener = new TitlebarPreferenceClickListener(this);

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
     * Writes only to title_tv; unlike BaseTitlebarActivity, tv_title is not updated.
     */
    protected void applyTitleText(String titile) {
        TextView title = (TextView) findViewById(R.id.title_tv);
        if (title != null) {
            title.setText(titile);
        }
    }

    /**
     * Empty hook, called when titlebar_action_ll is clicked.
     */
    public void onTitlebarActionClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getApplicationContext());
        // Paired with unregister in onDestroy, so the bus stops holding the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, and isFinishing prevents a repeated finish.
     */
    public void onEventMainThread(ActivityMarker msg){
        if(!isFinishing()){
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 标题
        setTitleText(getTitle());

        // titlebar_ll and titlebar_action_menu_ll also receive the listener, but it ignores both
        // ids, so clicks on them do nothing.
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
        if (isImmersiveEnabled()) {
            StatusBarTint.apply(this, R.id.titlebar, getResources().getColor(R.color.white));
        }
    }

}
