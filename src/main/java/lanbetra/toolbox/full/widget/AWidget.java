/*
 * Drives the boost panel in a fixed order. onCreate binds the clock, the percent text and the
 * label, and shows the RAM use as it was before the boost. It then starts the BoostDataManager
 * refresh and a two-turn spin of the clock, whose listener AnimationCallback receives this
 * activity. When the panel stops, the home-screen widget views are redrawn through
 * Widget.updateWidgetViews.
 */
package lanbetra.toolbox.full.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import base.util.ui.activity.BaseActivity;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.boost.BoostDataManager;

import util.ui.CustomTextView;
import util.ui.clockview.TargetableClockView;

/**
 * Opened by a tap on the boost widget: a small panel with the RAM clock. It boosts at once
 * (BoostDataManager refresh: the boost command, then the memory figures), turns the clock, and
 * shows the new RAM use with a toast. A tap anywhere closes it.
 */
public class AWidget extends BaseActivity {
    TargetableClockView memoryProgress;
    CustomTextView percentView;
    TextView boostingText;

    Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content is set, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_boost);
        memoryProgress = (TargetableClockView) findViewById(R.id.widget_boost_clock);
        percentView = (CustomTextView) findViewById(R.id.widget_boost_percent);
        boostingText = (TextView) findViewById(R.id.widget_boost_tv);
        findViewById(R.id.widget_boost_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The percent is read before the refresh starts, so the clock first shows the usage from
        // before the boost.
        int percent = Widget.getRamUsagePercent(this);
        memoryProgress.setTargetPercent(percent);
        percentView.setTextSize(getResources().getDimensionPixelSize(R.dimen.widget_boost_percent_text));
        percentView.setCustomText(percent + "");

        BoostDataManager.getInstance(getApplicationContext()).startRefresh();
        // Two full turns, 0 to 720 degrees, around the clock's own centre, lasting 1.5 seconds.
        Animation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        rotate.setAnimationListener(new AnimationCallback(this));
        memoryProgress.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Widget.updateWidgetViews(getApplicationContext());
    }
}
