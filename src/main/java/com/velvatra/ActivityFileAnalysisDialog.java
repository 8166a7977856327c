/*
 * A full-screen, transparent dialog screen that offers to open the storage analysis screen.
 * onCreate suppresses the enter animation, asks the system to close its dialogs, inflates the
 * layout, makes the system bars transparent, and then wires the buttons through handleIntent.
 * onNewIntent wires them again. Close finishes the screen. Tips opens StorageAnalysisActivity and
 * then finishes. Never stores the FileAnalysisWorker.KEY_NEVER_SHOW flag and then finishes.
 */
package com.velvatra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.PrefStore;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.velvatra.occupancy.StorageAnalysisActivity;

public class ActivityFileAnalysisDialog extends BaseTitlebarActivity {
    private View mCloseButton;
    private View mNeverShowButton;
    private RelativeLayout mRootLayout;

    /**
     * Registers this activity as the click listener for the close, tips and never views. It must
     * run after setContentView, or every lookup comes back null. Any exception finishes the
     * activity, so a half-wired dialog is not left on screen.
     */
    private void handleIntent(Intent intent) {
        try {
            TextView title = (TextView) findViewById(R.id.title_name);
            mCloseButton = findViewById(R.id.btn_close);
            View tips = findViewById(R.id.tv_tips);
            mNeverShowButton = findViewById(R.id.tv_never);

            mCloseButton.setOnClickListener(this);
            tips.setOnClickListener(this);
            mNeverShowButton.setOnClickListener(this);

            mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    private void setTransparentStatusBar() {
        try {
            // On API 21 and up, the window draws its own bar backgrounds in transparent colours,
            // and the content is laid out behind the bars. API 19 and 20 fall back to translucent
            // flags. Older versions keep the default bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back always closes the dialog.
        finish();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then the view id picks the action.
        super.onClick(view);
        if (view.getId() == R.id.btn_close) {
            finish();
        } else if (view.getId() == R.id.tv_tips) {
            // A failed launch is swallowed on purpose, so the dialog still closes below.
            try {
                Intent intent1 = new Intent(this, StorageAnalysisActivity.class);
                startActivity(intent1);
            } catch (Exception e1) {
            }
            finish();
        } else if (view.getId() == R.id.tv_never) {
            // FileAnalysisWorker checks this flag before it launches the dialog, so once it is set
            // the dialog is never shown again.
            PrefStore.putBoolean(getContext(), FileAnalysisWorker.KEY_NEVER_SHOW, true);
            finish();
        }

    }

    @Override
    public String getTrackModule() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero for both animations makes the dialog appear with no transition.
        overridePendingTransition(0, 0);
        // Asks the system to close its own dialogs, such as the notification shade, so this screen
        // is visible.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        setContentView(R.layout.activity_file_analysis_dialog);
        setTransparentStatusBar();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance is launched again, and rebinds the listeners.
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
