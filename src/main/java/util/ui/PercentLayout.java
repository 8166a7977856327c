/*
 * A LinearLayout that, once inflated, looks up a PercentView, a CustomTextView value, a summary
 * TextView and a title TextView by id. While attached to a window it is registered with the
 * default EventBus, and DataChangedEvent recolours the children from IconLoader on the main
 * thread. setProgress passes the progress to the PercentView with a ProgressTextUpdater built on
 * this layout. A PercentLayoutListener built on this layout is attached to the PercentView's
 * global layout.
 */
package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.skin.event.DataChangedEvent;
import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;
import de.greenrobot.event.EventBus;

public class PercentLayout extends LinearLayout {

    PercentView percentView;

    CustomTextView valueText;

    TextView summaryView;

    TextView titleView;

    int progressIndex;

    int progressCount;

    private boolean attached = false;

    private long lastEventTime = -1;

    private long pendingTime = -1;

    private Context context;

    public PercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PercentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public PercentLayout(Context context, AttributeSet attrs,
                         int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
    }

    public PercentLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach is paired with unregistration on detach, so events arrive only
        // while the layout is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    // Reloads the colors from the loader when the event arrives
    public void onEventMainThread(DataChangedEvent event) {
        if (percentView != null)
            percentView.setOnlayColor(IconLoader.getInstance().getColor(R.color.main_circle_onlay_color));
        if (valueText != null) {
            valueText.setTextColor(IconLoader.getInstance().getColor(R.color.main_circle_text_color));
            // The suffix is recoloured with the main text colour resource rather than the suffix
            // colour resource that CustomTextView loads at start.
            valueText.setSuffixTextColor(IconLoader.getInstance().getColor(R.color.main_circle_text_color));
        }
        if (summaryView != null) {
            summaryView.setTextColor(IconLoader.getInstance().getColor(R.color.main_circle_text_summary_color));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setContentCenterOffsetRatio(float offset) {
        if (valueText != null)
            valueText.setContentCenterOffsetRatio(offset);
    }

    public void setPercentViewUnderlayColor(int color) {
        if (percentView != null)
            percentView.setUnderlayColor(color);
    }

    public void setProgress(int progress) {
        if (percentView != null)
            percentView.setProgress(progress, new ProgressTextUpdater(this), null);
    }

    public void setSuffixTextSizeRatio(float suffixRatio) {
        if (valueText != null)
            valueText.setSuffixTextSizeRatio(suffixRatio);
    }

    public void setSummaryText(final String text) {
        if (summaryView != null)
            summaryView.setText(text);
    }

    final void setValueText(String text) {
        // Call only after onFinishInflate has found valueText; unlike the public setters, this one
        // has no null check.
        valueText.setCustomText(text);
    }

    private void initViews() {
        percentView = (PercentView) findViewById(R.id.thePercentView);

        valueText = (CustomTextView) findViewById(R.id.valueText);

        summaryView = (TextView) findViewById(R.id.summaryView);

        titleView = (TextView) findViewById(R.id.title);

        // summaryView and percentView are used without null checks here, so the inflated layout
        // must contain summaryView and thePercentView.
        summaryView.setTextColor(IconLoader.getInstance().getColor(R.color.main_circle_text_summary_color));

        // The listener gets this layout so it can act on the children once the PercentView has
        // been laid out.
        percentView.getViewTreeObserver().addOnGlobalLayoutListener(new PercentLayoutListener(this));
    }

}
