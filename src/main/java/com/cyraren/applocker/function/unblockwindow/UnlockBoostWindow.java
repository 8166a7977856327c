/*
 * Shows a popup activity that lists package icons and a count, with buttons to close it, open the
 * security screen or run a scan. launchWindow copies a count, a long value and the locked package
 * list from the application object into intent extras. onCreate reads those extras back, fills a
 * horizontal icon row and picks the title. Static helpers decide when the window may appear, using
 * a GiftBoxAd setting, a stored timestamp and a one-time flag. The application's smart-charge
 * showing flag stays true from onCreate until onDestroy.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyraren.applocker.R;

import app.analytics.EventLogger;
import base.android.BaseApplication;
import base.util.ui.loader.source.ImageLoader;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.cyraren.applocker.global.MyApplication;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.MultLangTextView;
import com.cyraren.applocker.util.TimestampPrefs;
import com.manager.loader.IconLoader;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import lanbetra.luckad.ad.GiftBoxAd;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.WindowShowEvent;

import java.util.ArrayList;

public class UnlockBoostWindow extends BaseTitlebarActivity {
    private static final String TAG = "UnlockBoostWindow";

    private RelativeLayout closeLayout;
    private MultLangTextView titleText;
    private MultLangTextView advanceButton;
    private ImageView closeButton;
    private ImageView securityButton;
    private RelativeLayout dismissLayout;
    private RecyclerView iconList;
    /**
     * Holds the count from the launch extras. It selects the title form, and when it is zero every
     * list slot shows the empty icon.
     */
    private int boostCount;

    /**
     * Holds the extra_size value, which launchWindow fills from the application's lastTime field.
     */
    private long boostSize;
    private ArrayList<String> packageNames = new ArrayList<>();
    private PackageAdapter adapter;

    /**
     * One listener serves all the clickable views and tells them apart by id.
     */
    private View.OnClickListener clickListener2 = new UnlockBoostClickListener(this);

    @Override
    public String getTrackModule() {
        return null;
    }

    /**
     * The window length in hours comes from GiftBoxAd and falls back to 3 if that call throws. For
     * example, 3 hours becomes 3 * 3600000 = 10,800,000 ms. The method returns whether that much
     * time has passed since the timestamp stored under this key.
     */
    public static boolean isTimeUp(Context context) {
        int unlockBoostTime = 3;
        try {
            unlockBoostTime = GiftBoxAd.getInstance(context.getApplicationContext()).getUnlockBoostTime();
        } catch (Throwable e) {
        }
        // hours to milliseconds
        return TimestampPrefs.hasElapsed(context, "UnlockBoostWindow_key_unlock_boost_time_up", unlockBoostTime * 3600000L);
    }

    /**
     * Stores the current time under the same key that isTimeUp reads, which starts a new waiting
     * period.
     */
    public static void resetTimeUp(Context context) {
        AppLog.info(TAG, "UNLOCK::resetTimeUp ");
        TimestampPrefs.recordTimestamp(context, "UnlockBoostWindow_key_unlock_boost_time_up");
    }

    /**
     * Copies the application's pendingCount, lastTime and lockedPackages into the extras
     * extra_count, extra_size and extra_list, which onCreate reads back.
     */
    public static void launchWindow(Context context) {
        Log.e(TAG, "UnlockBoostWindow: mBoostCount = " + ((MyApplication) BaseApplication.getInstance()).pendingCount);
        Log.e(TAG, "UnlockBoostWindow: mBoostSize = " + ((MyApplication) BaseApplication.getInstance()).lastTime);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_count", ((MyApplication) BaseApplication.getInstance()).pendingCount);
        bundle.putLong("extra_size", ((MyApplication) BaseApplication.getInstance()).lastTime);
        bundle.putStringArrayList("extra_list", ((MyApplication) BaseApplication.getInstance()).lockedPackages);
        ActivityStarter.startWithExtras(context, UnlockBoostWindow.class, bundle);
        EventLogger.logEvent(context, "V1_UB_Dialogshow_Goal");
    }

    /**
     * 关闭窗口
     */
    final void closeWindow() {
        // Errors from finish are discarded, so the click and back handlers never throw from here.
        try {
            finish();
        } catch (Throwable t) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the window the same way the close buttons do.
        closeWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "UNLOCK::onCreate ");
        ((App) BaseApplication.getInstance()).setSmartChargeShowing(true);
        // The title bar removal has to be requested before setContentView runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Announces on the default EventBus that the window is showing.
        EventBus.getDefault().post(new WindowShowEvent());
        setContentView(R.layout.window_unlock_boost);
        closeLayout = findViewById(R.id.unlock_boost_close_layout);
        closeLayout.setOnClickListener(clickListener2);
        dismissLayout = findViewById(R.id.unlock_boost_dismiss_layout);
        dismissLayout.setOnClickListener(clickListener2);
        titleText = findViewById(R.id.unlock_boost_title);
        advanceButton = findViewById(R.id.unlock_boost_advance);
        advanceButton.setOnClickListener(clickListener2);
        closeButton = findViewById(R.id.unlock_boost_close);
        closeButton.setOnClickListener(clickListener2);
        securityButton = findViewById(R.id.unlock_boost_security);
        securityButton.setOnClickListener(clickListener2);
        iconList = findViewById(R.id.unlock_boost_icon_list);
        adapter = new PackageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        iconList.setLayoutManager(layoutManager);
        final int spacingInPixels = ImageUtils.dpToPx(getContext(), 3F);
        // Each icon gets the spacing on both sides, so two neighbours end up 2 * spacingInPixels
        // apart, for example 6 px for a spacing of 3.
        iconList.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        iconList.setAdapter(adapter);
        final Intent intent = getIntent();
        if (null != intent) {
            boostCount = intent.getIntExtra("extra_count", 0);
            boostSize = intent.getLongExtra("extra_size", 0);
            packageNames = intent.getStringArrayListExtra("extra_list");
            // An empty list becomes three blank names so the row still shows three slots. With a
            // zero count, those slots bind the empty icon.
            if (packageNames.isEmpty()) {
                packageNames.add("");
                packageNames.add("");
                packageNames.add("");
            }
            // setPackages copies the list, so later changes to packageNames do not reach the
            // adapter.
            adapter.setPackages(packageNames);
            adapter.notifyDataSetChanged();
            try {
                // The count title is shown only when the count is positive and equals the list
                // size, for example a count of 2 with 2 names. A count of 2 with 5 names, or a
                // count of 0, gives the default title and logs V1_UB_Process_0.
                if (boostCount > 0 && packageNames.size() == boostCount) {
                    // Wraps the count in a font tag with IconLoader's string for R.color.red, so
                    // that Html.fromHtml colours only the number inside the formatted title.
                    final String countText = "<font color=" + IconLoader.getInstance().getColorString(R.color.red) + ">" + boostCount + "</font>";
                    final String formatText = String.format(getString(R.string.unlock_boost_title_count), countText);
                    titleText.setText(Html.fromHtml(formatText));
                } else {
                    final String formatText = getString(R.string.unlock_boost_title_default);
                    EventLogger.logEvent(getContext(), "V1_UB_Process_0");
                    titleText.setText(formatText);
                }
            } catch (Exception e) {
                // Any failure while building the count title falls back to the default title and
                // logs the same event as the zero case.
                final String formatText = getString(R.string.unlock_boost_title_default);
                EventLogger.logEvent(getContext(), "V1_UB_Process_0");
                titleText.setText(formatText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, clears the smart-charge showing flag that onCreate set.
        super.onDestroy();
        ((App) BaseApplication.getInstance()).setSmartChargeShowing(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Returns the stored flag, which is false until the first call. That first call sets the flag
     * to true and resets the timer, so later calls return true. Any error leaves the result false.
     */
    public static boolean isFirstTime(Context context) {
        boolean result = false;
        try {
            String key = context.getString(R.string.sp_key_unlock_boost_enabled);
            result = BaseApplication.getInstance().getBoolean(key, false);
            if (!result) {
                BaseApplication.getInstance().putBoolean(key, true);
                resetTimeUp(context);
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Returns true only when GiftBoxAd's isShowBoost returns true. Errors are printed and give
     * false.
     */
    public static boolean isFeatureEnabled(Context context) {
        boolean result = false;
        try {
            result = GiftBoxAd.getInstance(context.getApplicationContext()).isShowBoost();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;

    }

    /**
     * Adds the same horizontal inset to both sides of each item and no vertical offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
        }
    }

    /**
     * Binds one icon for each package name in its own copy of the list.
     */
    private class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<String> packageNames = new ArrayList<>();

        public void setPackages(ArrayList<String> list) {
            packageNames.clear();
            packageNames.addAll(list);
        }

        @Override
        public int getItemCount() {
            return packageNames.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                PackageViewHolder viewHolder = (PackageViewHolder) holder;
                final String packageLabel = packageNames.get(position);
                if (boostCount == 0) {
                    ImageLoader.getInstance(getContext())
                            .loadResource(R.drawable.unlock_boost_empty_icon)
                            .into(viewHolder.iconView);
                } else {
                    RequestCreator creator = ImageLoader.getInstance(getContext())
                            .loadRequest("package://" + packageLabel);
                    creator.placeholder(R.drawable.bg_default_icon);
                    creator.into(viewHolder.iconView);
                }

            } catch (Exception e) {
                // Nothing
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot set to false, because RecyclerView attaches item views
            // itself.
            View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlock_boost_icon, parent, false);
            return new PackageViewHolder(card);
        }
    }

    /**
     * Holds the item's root view and its icon ImageView, looked up once for each holder that is
     * created.
     */
    private class PackageViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;

        public PackageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}
