/*
 * Reads the result type and the freed byte count from the launch extras, then builds the screen in
 * initView from a switch on the type: the title, the two footer labels and the classes they lead
 * to. startAnimation must run after initView, because it spins the view that initView found, and
 * its listener reveals the panel that initView hid. After creation, the screen only reacts to its
 * delayed ad task and to the EventBus close event.
 */
package lanbetra.toolbox.full;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import base.util.format.FileSizeFormatter;
import base.util.ui.titlebar.BaseTitlebarActivity;

import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.result.ResultActivityTarget;
import lanbetra.toolbox.full.result.ResultAdapter;

/**
 * The "done" screen after a clean (type 0), a boost (1), a battery saving (3), a CPU cooling (4)
 * or a notification clean (5). A check mark turns, then the result panel slides in with the freed size, the
 * recommendation cards of the type and two footer buttons to the next tools.
 */
public class ResultCleanActivity extends BaseTitlebarActivity {
    public static final String KEY_RESULT_TYPE = "key_result_type";
    public static final String KEY_RESULT_TOTAL_SIZE = "key_result_total_size";

    /**
     * -1 is kept only when there are no extras at all, and it then falls to the default case, the
     * clean result.
     */
    int mResultType = -1;
    /**
     * Any value of 0 or less, including this default, shows the generic done text instead of a
     * size.
     */
    long mTotalSize = -1L;
    ResultAdapter mAdapter;
    View mHook;
    View mResultLl;
    boolean isFirstAnimationEnd;
    /**
     * English names of the title and the footer tools, set in initView next to the localized
     * strings for the same type.
     */
    String mTitle2;
    String mFootLeftString2;
    String mFootRightString2;
    /**
     * Targets of the footer buttons; initView leaves the right-hand class null for the boost (1)
     * and clean (0) results.
     */
    Class<?> mFootLeftClass;
    Class<?> mFootRightClass;
    private final Handler adHandler = new Handler();
    private Runnable adRunnable;

    @Override
    public String getTrackModule() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt without a default returns 0 when the key is absent, so extras that lack a
            // type give the clean result.
            mResultType = bundle.getInt(KEY_RESULT_TYPE);
            mTotalSize = bundle.getLong(KEY_RESULT_TOTAL_SIZE, -1L);
        }
        // The layout must be set before initView looks up views, and initView must run before
        // startAnimation, which spins mHook.
        setContentView(R.layout.activity_result_clean);
        initView();
        startAnimation();
        // As on the other result screen: a full ad, when one may be shown, comes one second later.
        if (FullScreenAdManager.getInstance().tryShowFullAd(this)) {
            // The task is kept in a field so that onDestroy can cancel it.
            adRunnable = new ShowAdRunnable(this, this);
            adHandler.postDelayed(adRunnable, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending ad task so it cannot fire after the screen is gone, for example when
        // the user leaves within the first second.
        if (adRunnable != null) {
            adHandler.removeCallbacks(adRunnable);
        }
        super.onDestroy();
    }

    private void initView() {
        String title;
        int leftText;
        int rightText;
        // Type 2 and any unknown value fall into the default branch and get the clean labels.
        switch (mResultType) {
            case 1:
                title = getString(R.string.result_title_boost);
                mTitle2 = "Boost";
                leftText = R.string.result_foot_clean;
                mFootLeftString2 = "Clean";
                mFootLeftClass = AClean.class;
                rightText = R.string.result_foot_battery;
                mFootRightString2 = "Battery";
                break;
            case 3:
                title = getString(R.string.result_title_battery);
                mTitle2 = "Battery";
                leftText = R.string.result_foot_clean;
                mFootLeftString2 = "Clean";
                mFootLeftClass = AClean.class;
                rightText = R.string.result_foot_boost;
                mFootRightString2 = "Boost";
                mFootRightClass = ABoost2.class;
                break;
            case 4:
                title = getString(R.string.result_title_cpu);
                mTitle2 = "CPU";
                leftText = R.string.result_foot_clean;
                mFootLeftString2 = "Clean";
                mFootLeftClass = AClean.class;
                rightText = R.string.result_foot_boost;
                mFootRightString2 = "Boost";
                mFootRightClass = ABoost2.class;
                break;
            case 5:
                title = getString(R.string.result_title_notification);
                mTitle2 = "Notification";
                leftText = R.string.result_foot_clean;
                mFootLeftString2 = "Clean";
                mFootLeftClass = AClean.class;
                rightText = R.string.result_foot_boost;
                mFootRightString2 = "Boost";
                mFootRightClass = ABoost2.class;
                break;
            case 0:
            default:
                title = getString(R.string.result_title_clean);
                mTitle2 = "Clean";
                leftText = R.string.result_foot_boost;
                mFootLeftString2 = "Boost";
                mFootLeftClass = ABoost2.class;
                rightText = R.string.result_foot_battery;
                mFootRightString2 = "Battery";
                break;
        }
        setTitle(title);
        mHook = findViewById(R.id.result_hook_iv);
        mResultLl = findViewById(R.id.result_info_ll);
        TextView totalText = (TextView) findViewById(R.id.result_total_tv);
        // A positive size shows the freed text with the size formatted by FileSizeFormatter; 0 or
        // -1 shows the done text.
        if (mTotalSize > 0) {
            totalText.setText(getString(R.string.result_freed, FileSizeFormatter.formatSize(getContext(), mTotalSize)));
        } else {
            totalText.setText(R.string.result_optimized_done);
        }
        TextView left = (TextView) findViewById(R.id.result_foot_left_tv);
        left.setText(leftText);
        left.setOnClickListener(new ResultFootLeftClickListener(this));
        TextView right = (TextView) findViewById(R.id.result_foot_right_tv);
        right.setText(rightText);
        right.setOnClickListener(new ResultFootRightClickListener(this));
        View boost = findViewById(R.id.result_boost_tv);
        // The boost shortcut is hidden only on the boost result itself.
        boost.setVisibility(mResultType == 1 ? View.GONE : View.VISIBLE);
        boost.setOnClickListener(new ResultBoostClickListener(this));
        mAdapter = new ResultAdapter(getContext());
        ListView listView = (ListView) findViewById(R.id.result_list);
        listView.setAdapter(mAdapter);
        // INVISIBLE keeps the panel's space in the layout while it waits for the spin to end.
        mResultLl.setVisibility(View.INVISIBLE);
    }

    /**
     * The check mark turns once; ResultAnimationListener then shows the result panel with the
     * slide-in and fills the cards.
     */
    private void startAnimation() {
        // One full turn about the view's own centre in 800 ms; fillAfter keeps the final angle
        // once it ends.
        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setFillAfter(true);
        // Starts one parent width to the left and moves to its laid-out place in 400 ms, with no
        // vertical movement. It is handed to the listener rather than started here.
        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(400);
        rotate.setAnimationListener(new ResultAnimationListener(this, slideIn));
        mHook.startAnimation(rotate);
    }

    /**
     * ResultItemFactory posts the target just before starting a result screen, so a newer result
     * screen closes this one.
     */
    public void onEventMainThread(ResultActivityTarget target) {
        // The exact class is compared. A DialogResultActivity inherits this method, so it also
        // closes for a ResultCleanActivity target, but no screen closes for a DialogResultActivity
        // target. The isFinishing check avoids a second finish.
        if (target.targetClass == ResultCleanActivity.class && !isFinishing()) {
            finish();
        }
    }
}
