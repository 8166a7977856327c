/*
 * Result screen shown after a feature finishes. onCreate reads the result type and total from the
 * launching intent, collects list items through ResultLauncher, fills the title, summary texts and
 * list header, then starts a rotating hook animation and, when FullScreenAdManager agrees,
 * schedules a delayed full-screen ad. It posts its source class on the EventBus, and
 * onEventMainThread closes it when handed a holder naming ResultActivity. A HomeKeyWatcher runs
 * only between onResume and onPause, and a Home press finishes the screen.
 */
package com.cyraren.applocker;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.applocker.activity.MainActivity;
import com.cyraren.applocker.battery.BatteryActivity;
import com.cyraren.applocker.result.ActivityClassHolder;
import com.cyraren.applocker.result.ResultAdapter;
import com.cyraren.applocker.result.ResultItem;
import com.cyraren.applocker.result.ResultLauncher;
import com.cyraren.applocker.titlebar.BaseTitlebarFragmentActivity;
import com.cyraren.applocker.util.PrefsUtil;

import de.greenrobot.event.EventBus;

import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.util.List;

public class ResultActivity extends BaseTitlebarFragmentActivity implements HomeKeyWatcher.HomeKeyListener {

    /**
     * Extra keys read in onCreate: an int result type and a long total. A bundle that lacks a key
     * yields 0, so a missing type reads as KEY_RESULT_TYPE_CLEAN.
     */
    public static final String KEY_RESULT_TYPE = "key_result_type";
    public static final String KEY_RESULT_TOTAL_SIZE = "key_result_total_size";
    /**
     * Clean result flag.
     */
    public static final int KEY_RESULT_TYPE_CLEAN = 0;
    /**
     * Boost result flag.
     */
    public static final int KEY_RESULT_TYPE_BOOST = 1;
    public static final int KEY_RESULT_TYPE_MAIN = 2;
    /**
     * Battery result flag.
     */
    public static final int KEY_RESULT_TYPE_BATTERY = 3;
    /**
     * CPU result flag
     */
    public static final int KEY_RESULT_TYPE_CPU = 4;
    /**
     * Preference keys read in finish to decide whether a boost result posts ResultEvent.
     */
    public static final String KEY_BOOST_COUNT = "key_boost_count";
    public static final String KEY_BOOST_ITEM_COUNT = "key_boost_item_count";
    private List<ResultItem> mList;
    private ListView mListView;
    ResultAdapter mAdapter;
    private TextView mTotalReleasedTv;
    private Toolbox.Icon mFootLeftIcon;
    private Toolbox.Icon mFootRightIcon;
    private String mFootLeftString2;
    private String mFootRightString2;
    private Class<?> mFootLeftClass;
    private Class<?> mFootRightClass;
    /**
     * Stays -1 when the intent has no extras. Only KEY_RESULT_TYPE_BATTERY selects a configuration
     * in initView; every other value leaves the title and strings null.
     */
    int mResultType = -1;
    private String releaseContent;
    View mResultLl;
    private String releaseString;
    /**
     * A negative value makes both summary texts show the advanced-API message instead of the
     * count.
     */
    private long mTotalCleaned;
    private String mFootLeftString;
    private String mFootRightString;
    private String mTitle2 = null;
    private Boolean isBoost;

    View mHook;

    boolean isFirstAnimationEnd;

    private HomeKeyWatcher mHomeWatcher;

    /**
     * Set when an ActivityClassHolder event closes the screen, so finish skips the ResultEvent
     * check.
     */
    private Boolean isResultRestart = false;

    private String mTitle = null;

    /**
     * Source screen class posted on the EventBus; it stays null unless the type is battery.
     */
    private Class<?> mCls = null;
    private RelativeLayout mFullViewAd;
    private RelativeLayout mFullViewInfo;

    /**
     * The delayed ad's handler and runnable are kept so onDestroy can cancel the pending post.
     */
    Handler adHandler;
    Runnable adRunnable;

    /**
     * Uses mHook, so it must run after initView has looked that view up.
     */
    private void initAnimator() {

        final Animation operatingAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.image_rotate);
        // Keeps the hook at its final rotation instead of snapping back when the animation ends.
        operatingAnim.setFillAfter(true);

        final Animation operatingAnimInfo = AnimationUtils.loadAnimation(getAppContext(), R.anim.info_infromleft);

        // The info slide-in animation is handed to ResultAnimationListener rather than started here.
        operatingAnim.setAnimationListener(new ResultAnimationListener(this, operatingAnimInfo));
        mHook.startAnimation(operatingAnim);
    }

    /**
     * Inflates the list header and fills it with the same rules as the summary in initView. It
     * uses mListView, releaseString and releaseContent, so initView must run first.
     */
    private void initHeaderView() {
        View view2 = getInflater().inflate(R.layout.include_result_header, null);
        TextView textView = (TextView)view2.findViewById(R.id.result_tv_1);
        TextView textView1 = (TextView)view2.findViewById(R.id.result_tv_2);

        textView1.setText(releaseString);

        // From API 26, and for a negative total, the count line shows the advanced-API message and
        // the second line is hidden. For example, mTotalCleaned = 5 on API 25 shows releaseContent
        // with 5 and, for battery, the optimized line.
        if (Build.VERSION.SDK_INT >= 26) {
            textView.setText(R.string.result_app_processes_advanced_api);
            textView1.setVisibility(View.GONE);
        } else if (mTotalCleaned < 0) {
            textView.setText(R.string.result_app_processes_advanced_api);
            textView1.setVisibility(View.GONE);
        } else {
            textView.setText(releaseContent);
            textView1.setVisibility(View.VISIBLE);
        }

        // The check stops a repeated call from adding a second header.
        if (mListView.getHeaderViewsCount() == 0) {
            mListView.addHeaderView(view2);
        }
    }

    /**
     * Resolves the per-type title, strings, icons and target classes, posts mCls, creates the
     * adapter and looks up the views that later steps use.
     */
    private void initView() {
        // The only caller, BatteryActivity, passes the number of apps it stopped, not bytes.
        releaseContent = getString(R.string.activity_boost_memory_msg_oreo, String.valueOf(mTotalCleaned));
        // Battery is the only configured type: title and source class BatteryActivity, the
        // optimized line, and a single left footer action, a quick clean going to MainActivity.
        // The right footer is left null.
        if (mResultType == KEY_RESULT_TYPE_BATTERY) {
            isBoost = false;
            mCls = BatteryActivity.class;
            mTitle = getString(R.string.battery);
            mTitle2 = "Battery";
            releaseString = getString(R.string.result_optimized);
            mFootLeftIcon = Toolbox.Icon.AIO_ICON_CLEAN;
            mFootLeftString = getString(R.string.result_quick_clean);
            mFootLeftString2 = "Clean";
            mFootLeftClass = MainActivity.class;
            mFootRightIcon = null;
            mFootRightString = null;
            mFootRightString2 = null;
            mFootRightClass = null;
        }

        // Posted before the views are looked up; for non-battery types the holder carries null.
        EventBus.getDefault().post(new ActivityClassHolder(mCls));

        mAdapter = new ResultAdapter(getAppContext());
        setTitle(mTitle);
        mHook = findViewById(R.id.loading_hook);
        mResultLl = findViewById(R.id.result_info_ll);

        mFullViewAd = (RelativeLayout) findViewById(R.id.result_full_view);

        mFullViewInfo = (RelativeLayout) findViewById(R.id.result_info);

        mTotalReleasedTv = (TextView) findViewById(R.id.result_tv_img);
        TextView textView1 = (TextView) findViewById(R.id.result_tv_2_img);
        textView1.setText(releaseString);
        // Same text rule as initHeaderView, applied to the summary above the list.
        if (Build.VERSION.SDK_INT >= 26) {
            mTotalReleasedTv.setText(R.string.result_app_processes_advanced_api);
            textView1.setVisibility(View.GONE);
        } else if (mTotalCleaned < 0) {
            mTotalReleasedTv.setText(R.string.result_app_processes_advanced_api);
            textView1.setVisibility(View.GONE);
        } else {
            mTotalReleasedTv.setText(releaseContent);
            textView1.setVisibility(View.VISIBLE);
        }
        // mListView is assigned last, yet initHeaderView and onCreate depend on it, so they must
        // run after this method.
        mListView = (ListView) findViewById(R.id.result_list);
    }

    /**
     * The hook animation starts on every call; the delayed ad is scheduled only when tryShowFullAd
     * returns true.
     */
    public void dealFullAd() {
        initAnimator();

        if (FullScreenAdManager.getInstance().tryShowFullAd(this)) {
            showFullAd(this);
        }
    }

    /**
     * Posts ResultEvent only for a boost result with a positive total that was not closed by an
     * event, and only when the stored boost count is at least 3 (default 3) and the item count at
     * least 5 (default 0). For example, counts 3 and 4 post nothing. super.finish runs in every
     * case.
     */
    @Override
    public void finish() {
        if (!isResultRestart && mResultType == KEY_RESULT_TYPE_BOOST
                && mTotalCleaned > 0) {
            if (PrefsUtil.getInt2(getAppContext(), KEY_BOOST_COUNT, 3) >= 3
                    && PrefsUtil.getInt2(getAppContext(), KEY_BOOST_ITEM_COUNT, 0) >= 5) {
                EventBus.getDefault().post(new ResultEvent());
            }
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras the type stays -1 and the total 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mResultType = bundle.getInt(KEY_RESULT_TYPE);
            mTotalCleaned = bundle.getLong(KEY_RESULT_TOTAL_SIZE);
        }
        setContentView(R.layout.activity_result);
        // Items are collected before initView creates mAdapter and are given to it only after the
        // adapter is attached below.
        mList = ResultLauncher.collectResults(getAppContext(), mResultType);
        initView();
        initHeaderView();
        initFootView();
        setTitlebarActionVisible(false);
        // Attached after initHeaderView so the header added there appears on older ListView
        // versions.
        mListView.setAdapter(mAdapter);
        mAdapter.setItems(mList);
        dealFullAd();
    }

    private void initFootView() {

    }

    @Override
    protected void onDestroy() {
        try {
            // Cancels the pending AdLoadRunnable so it cannot run after the screen is gone.
            if (adHandler != null) {
                adHandler.removeCallbacks(adRunnable);
                adHandler = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Acts only when the holder names ResultActivity and the screen is not already finishing, so
     * finish is not called twice. isResultRestart is set first so that finish skips the
     * ResultEvent check.
     */
    public void onEventMainThread(ActivityClassHolder holder) {
        try {
            final Class<?> clz = holder.activityClass;
            if (ResultActivity.class == clz && !isFinishing()) {
                isResultRestart = true;
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    public void onHomePressed() {
        try {
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the listener before stopping the watcher. onResume builds a new watcher each time,
     * so each resume is paired with this stop.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mHomeWatcher.setListener(null);
            mHomeWatcher.stopWatch();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A fresh watcher is created on every resume rather than reusing the one stopped in
            // onPause.
            mHomeWatcher = new HomeKeyWatcher(getApplicationContext());
            mHomeWatcher.setListener(this);
            mHomeWatcher.startWatch();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts AdLoadRunnable 1000 ms later on a Handler bound to the calling thread's looper. A
     * second call replaces the stored pair, so onDestroy cancels only the latest post.
     */
    public void showFullAd(Activity context) {
        try {
            adHandler = new Handler();
            adRunnable = new AdLoadRunnable(this, context);
            adHandler.postDelayed(adRunnable, 1000);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Empty marker posted on the EventBus by finish.
     */
    public class ResultEvent {

    }

    /**
     * Moves the given view into the full-screen ad container, and does nothing if the container or
     * view is null. The view is detached from any current parent first, because a View can have
     * only one parent and addView would throw otherwise. The container is shown only when
     * isFBCache is true, but the view is added either way.
     */
    public void updateViewFB(View v, boolean isFBCache) {
        if (mFullViewAd == null || v == null) return;

        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) parent.removeView(v);

        if (isFBCache) {
            mFullViewAd.setVisibility(View.VISIBLE);
        } else {
            mFullViewAd.setVisibility(View.GONE);
        }

        mFullViewAd.removeAllViews();
        mFullViewAd.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
