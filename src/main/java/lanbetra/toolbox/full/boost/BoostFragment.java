/*
 * Lists the running apps that BoostCommand reports, read on a worker thread, and keeps three texts
 * current: the picked memory, the picked count and the app count. startBoost splits the items into
 * picked and unpicked, stops the picked packages and puts the unpicked ones in CoolingManager's
 * pending list. It then animates the picked rows away through the dismiss adapter. When that ends,
 * or at once when there is no animation, handleOnDismiss opens the boost result with the freed
 * memory and closes the activity.
 */
package lanbetra.toolbox.full.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import base.util.format.FileSizeFormatter;
import base.util.ui.fragment.BaseFragment;
import base.util.ui.track.BaseTrackFragment;

import com.cyraren.applocker.core.AppProcessInfo;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.clean.CoolerDismissAdapter;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.result.ResultItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The RAM boost list: the running apps with their memory, all picked at first. The boost button
 * stops the picked apps, slides their rows out and then opens the boost result.
 */
public class BoostFragment extends BaseTrackFragment {
    public static final String TAG = "BoostFragment";

    BoostAppAdapter mAdapter;
    AnimatorSet mAnimatorSet;
    private CoolerDismissAdapter dismissAdapter;
    private ListView listView;
    private TextView shadowText;
    private TextView statusText;
    private TextView boostButton;
    private long boostedSize;
    private boolean boosting;
    /**
     * Tied to the main looper, so the worker thread can post the list fill back to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BoostFragment newInstance() {
        return new BoostFragment();
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public String getTrackModule() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_boost2);
        shadowText = (TextView) findViewById(R.id.boost_shadow_tv);
        statusText = (TextView) findViewById(R.id.boost_status_tv);
        boostButton = (TextView) findViewById(R.id.boost_button_tv);
        listView = (ListView) findViewById(R.id.boost_app_list);
        mAdapter = new BoostAppAdapter(getContext(), this);
        // The dismiss adapter wraps the row adapter and is the one set on the list; the slide-out
        // of boosted rows runs through it.
        dismissAdapter = new CoolerDismissAdapter(mAdapter, new MainScrollListener(this));
        dismissAdapter.setAbsListView(listView);
        listView.setAdapter(dismissAdapter);
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBoost();
            }
        });
        loadApps();
        return getContentView();
    }

    /**
     * Reads the running apps off the main thread, then fills the list.
     */
    private void loadApps() {
        statusText.setText(R.string.boost_scanning);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AppProcessItem> items = new ArrayList<AppProcessItem>();
                for (AppProcessInfo app : BoostCommand.listRunningApps(getContext())) {
                    items.add(new AppProcessItem(getContext(), app.pid, app.getPackageName()));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been removed while the scan ran; without this
                        // check the views below would be touched on a screen that is gone.
                        if (!isAdded()) return;
                        mAdapter.setItems(items);
                        updateShadowText(false);
                        updateToolbarText();
                        updateStatusbarText();
                    }
                });
            }
        }).start();
    }

    private void startBoost() {
        // Blocks double taps: boosting is never reset, so one screen boosts only once.
        if (boosting) return;
        boosting = true;
        boostButton.setEnabled(false);
        ArrayList<Integer> positions = new ArrayList<Integer>();
        List<String> packages = new ArrayList<String>();
        boostedSize = 0;
        List<AppProcessItem> pending = CoolingManager.getInstance(getContext()).getPendingItems();
        // The shared pending list is cleared and refilled with the apps left unpicked, so it holds
        // only this boost's leftovers.
        pending.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            AppProcessItem item = mAdapter.getItem(i);
            if (item.isEnabled()) {
                positions.add(i);
                packages.add(item.getPackageName());
                // Example: picked apps of 120 MB and 80 MB give a boostedSize of 200 MB, the
                // figure passed to the result screen.
                boostedSize += item.getMemory();
            } else {
                pending.add(item);
            }
        }
        BoostCommand command = new BoostCommand(getContext());
        // Only the picked packages are passed; if none are picked, the list is empty.
        command.execute(packages);
        CoolingManager.getInstance(getContext()).clearCooling();
        CoolingManager.getInstance(getContext()).increaseCount();

        // Run synchronously. The check below then decides: with no animator set, the result opens
        // at once; otherwise it opens when the animation ends.
        new AnimatorStartRunnable(this, dismissAdapter, positions).run();
        if (mAnimatorSet == null) {
            handleOnDismiss();
        } else {
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    handleOnDismiss();
                }
            });
        }
    }

    /**
     * The boosted rows are gone: open the boost result with the freed memory and close the screen.
     */
    void handleOnDismiss() {
        // Stops here if the fragment was removed before the animation ended, so no result opens in
        // that case.
        if (!isAdded()) return;
        Activity activity = getActivity();
        ResultItemFactory.launchCleanResult(getContext(), 1, boostedSize);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * This and selectedCount are recomputed from the items on every call rather than cached, so
     * they always match the check boxes.
     */
    private long selectedSize() {
        long size = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).isEnabled()) size += mAdapter.getItem(i).getMemory();
        }
        return size;
    }

    private int selectedCount() {
        int count = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).isEnabled()) count++;
        }
        return count;
    }

    /**
     * The big figure: the memory the boost frees (while boosting, the memory still to free).
     */
    void updateShadowText(boolean animated) {
        // Example: picked apps of 50 MB and 30 MB show 80 MB here, and unpicking the first drops
        // the figure to 30 MB.
        shadowText.setText(FileSizeFormatter.formatSize(getContext(), selectedSize()));
    }

    /**
     * The button: how many apps the boost stops.
     */
    void updateToolbarText() {
        // The picked count goes into the boost_button string, for example 3 when 3 of 5 running
        // apps are picked.
        boostButton.setText(getString(R.string.boost_button, selectedCount()));
    }

    /**
     * The line under the figure: how many apps are running.
     */
    void updateStatusbarText() {
        // Counts every row, picked or not, so the text changes only when the list itself changes.
        statusText.setText(getString(R.string.boost_running_apps, mAdapter.getCount()));
    }
}
