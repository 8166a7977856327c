/*
 * A base fragment activity that wires a shared title bar and optional sliding tabs into whatever
 * content layout the subclass sets. Each setContentView overload looks up the TitlebarView and
 * hands it the shared TitlebarFragmentClickListener. onPostCreate then attaches the same listener
 * to the fixed-id bar views, and onResume refreshes the TitlebarView title from getTitle. Clicks
 * come back through the overridable onTitlebar hooks, with back handling gated by
 * onTitlebarBackClick. Any ActivityMarker posted on the default EventBus finishes the activity.
 */
package base.util.ui.titlebar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.view.SlidingTabLayout;
import base.multlang.LocaleHelper;
import base.util.ui.activity.ActivityMarker;
import base.util.ui.track.BaseTrackFragmentActivity;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

import statusbar.compat.tint.StatusBarTint;

public abstract class BaseTitlebarFragmentActivity extends BaseTrackFragmentActivity implements TitlebarView.TitlebarListener {
    private static final String TAG = BaseTitlebarActivity.class.getSimpleName();
    /**
     * One listener instance serves every title bar view and dispatches on view id.
     */
    private View.OnClickListener onTitlebarClickListener = new TitlebarFragmentClickListener(this);
    /**
     * Scaled touch slop in pixels for this device, filled in by onCreate; it is zero until then.
     */
    public int mSlop;

    /**
     * TitlebarView
     */
    protected TitlebarView mTitlebarView;

    /**
     * The lookup runs after each setContentView, so it sees the new hierarchy. If the layout has
     * no container_rl, the field is null and later TitlebarView updates are skipped. A
     * container_rl of another type makes the cast throw.
     */
    private void initTitlebarView() {
        mTitlebarView = (TitlebarView) findViewById(R.id.container_rl);
        if (mTitlebarView != null) {
            mTitlebarView.setOnClickListener(onTitlebarClickListener);
        }
    }

    protected SlidingTabLayout mSlidingTabLayout;

    protected void initTabs() {
        // Tabs
        mTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // mTabLayout and mSlidingTabLayout now reference the same view. This must run after
        // setContentView, and setViewPager binds to whatever mPager holds at this moment.
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        if (mSlidingTabLayout != null) {
            // Each tab is inflated from tab_indicator, and its label goes into the view with id
            // text1.
            mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
            mSlidingTabLayout.setDistributeEvenly(true);
            mSlidingTabLayout.setViewPager(mPager);
        }
    }

    /**
     * Tab
     */
    private SlidingTabLayout mTabLayout;

    /**
     * Subclasses return true so that setImmersive tints the status bar in onStart.
     */
    protected boolean isImmersiveEnabled() {
        return false;
    }

    /**
     * Empty body with no superclass call, so nothing is saved into outState here, not even the
     * superclass's view and fragment state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Delegates to the String overload. A null title throws from toString.
     */
    protected void updateTitle(CharSequence title) {
        updateTitle(title.toString());
    }

    /**
     * Writes only to a title_tv found in the activity hierarchy; layouts without one are left
     * unchanged.
     */
    protected void updateTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getApplicationContext());
        // Registration is paired with unregister in onDestroy, so the default bus releases this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        mSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted ActivityMarker, so one post closes
     * each live activity of these base classes. The isFinishing check avoids a second finish call.
     */
    public void onEventMainThread(ActivityMarker msg){
        if(!isFinishing()){
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // getTitle is the activity label unless setTitle changed it.
        updateTitle(getTitle());

        // Each id is optional. For the listener, titlebar_ll finishes directly, while back_iv,
        // titlebar_back_iv and ll_title_left go through onTitlebarBackClick and then
        // onTitlebarViewBackClick.
        LinearLayout titlebarLayout = (LinearLayout) findViewById(R.id.titlebar_ll);
        if (titlebarLayout != null) {
            titlebarLayout.setOnClickListener(onTitlebarClickListener);
        }

        View backView = findViewById(R.id.titlebar_back_iv);
        if (backView != null) {
            backView.setOnClickListener(onTitlebarClickListener);
        }

        View backView2 = findViewById(R.id.back_iv);
        if (backView2 != null) {
            backView2.setOnClickListener(onTitlebarClickListener);
        }

        View backView3 = findViewById(R.id.ll_title_left);
        if (backView3 != null) {
            backView3.setOnClickListener(onTitlebarClickListener);
        }

        LinearLayout actionLayout = (LinearLayout) findViewById(R.id.titlebar_action_ll);
        if (actionLayout != null) {
            actionLayout.setOnClickListener(onTitlebarClickListener);
        }

        LinearLayout actionMenuLayout = (LinearLayout) findViewById(R.id.titlebar_action_menu_ll);
        if (actionMenuLayout != null) {
            actionMenuLayout.setOnClickListener(onTitlebarClickListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the tint is reapplied whenever the activity becomes visible
        // again.
        setImmersive();
    }

    protected void setImmersive() {
        if (isImmersiveEnabled()) {
            StatusBarTint.apply(this, R.id.titlebar, getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        initTitlebarView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitlebarView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitlebarView();
    }

    /**
     * Gate for every back-style click. Returning false makes the listener ignore that click, which
     * keeps the activity open.
     */
    public boolean onTitlebarBackClick(View view) {
        // Allow back handling by default
        return true;
    }

    /**
     * Reached only when onTitlebarBackClick returned true. Clicks on titlebar_ll skip this hook
     * and call finish directly.
     */
    public void onTitlebarViewBackClick(View view) {
        // Back by default
        finish();
    }

    public void onTitlebarViewTitleClick(View view) {

    }

    public void onTitlebarViewAdClick(View view) {

    }

    public void onTitlebarViewActionClick(View view) {

    }

    public void onTitlebarViewMenuClick(View view) {

    }


    /**
     * Reached from clicks on titlebar_action_ll. action_iv inside TitlebarView goes to
     * onTitlebarViewActionClick instead.
     */
    public void onTitlebarActionClick(View view) {
    }



    @Override
    public void onResume() {
        super.onResume();
        if (mTitlebarView != null) {
            // Reapplies getTitle on every resume, so a title changed with setTitle shows when the
            // activity returns.
            mTitlebarView.setTitleText(getTitle());
        }
    }

    /**
     * These visibility helpers look up the view by id on every call and use GONE, so a hidden view
     * takes no layout space. Missing ids are ignored.
     */
    protected void setTitlebarActionVisible(boolean visiable) {
        View actionView = findViewById(R.id.titlebar_action_ll);
        if (actionView != null) {
            actionView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTitlebarActionAdVisible(boolean visiable) {
        View actionView = findViewById(R.id.titlebar_action_ad_ll);
        if (actionView != null) {
            actionView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTitlebarBackVisible(boolean visiable) {
        View actionView = findViewById(R.id.titlebar_back_iv);
        if (actionView != null) {
            actionView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTitlebarMenuVisible(boolean visiable) {
        View actionView = findViewById(R.id.titlebar_action_menu_ll);
        if (actionView != null) {
            actionView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTabVisible(boolean visible) {
        // Looks the tab view up again, so this works even if initTabs never ran.
        mTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

        if (mTabLayout != null) {
            mTabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE) rather than a boolean.
     */
    public void setActionVisibility(int visibility) {
        View actionView = findViewById(R.id.titlebar_action_ll);
        if (actionView != null) {
            actionView.setVisibility(visibility);
        }
    }
}
