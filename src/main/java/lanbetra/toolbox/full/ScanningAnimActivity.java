/*
 * launch starts the screen in a new task, so any Context can call it. On create it spins an icon
 * without end and runs BoostCommand on a background thread. After two seconds it opens the boost
 * result with no size and finishes, whether or not the boost has completed.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import base.util.ui.activity.BaseActivity;

import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.result.ResultItemFactory;

import java.util.List;

/**
 * The quick boost started from the unlock-boost prompt: a scanning animation while the running
 * apps are stopped, then the boost result.
 */
public class ScanningAnimActivity extends BaseActivity {
    private static final long SCAN_TIME = 2000L;
    private final Handler handler = new Handler();

    public static void launch(Context context) {
        Intent intent = new Intent(context, ScanningAnimActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
        // context, such as a service or receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_anim);
        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        findViewById(R.id.scanning_anim_iv).startAnimation(rotate);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty List array is passed to execute, so the command is given no package
                // list here.
                new BoostCommand(getApplicationContext()).execute(new List[0]);
            }
        }).start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the result if the user already left during the two seconds.
                if (isFinishing()) return;
                // Type 1 is the boost result; -1 carries no freed size.
                ResultItemFactory.launchCleanResult(getContext(), 1, -1L);
                finish();
            }
        }, SCAN_TIME);
    }
}
