package base.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.skin.event.DataChangedEvent;

import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

public class EmptyView extends LinearLayout {
    private Context context;
    private TextView contentView;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from onFinishInflate, once the child text view exists; setContent relies on it.
     */
    private void initViews() {
        this.context = this.getContext();
        this.contentView = (TextView) this.findViewById(R.id.tv_content);
        this.contentView.setTextColor(IconLoader.getInstance().getColor(R.color.empty_view_tv_color));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the EventBus call in onDetachedFromWindow; keep both or neither.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DataChangedEvent event) {
        try {
            // Re-reads the skin text color; skipped before inflation, and failures are ignored.
            if (this.contentView != null) {
                this.contentView.setTextColor(IconLoader.getInstance().getColor(R.color.empty_view_tv_color));
            }

            return;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    public void setContent(int resId) {
        // Uses the context stored in initViews.
        Resources resources = this.context.getResources();
        String content = resources.getString(resId);
        this.contentView.setText(content);
    }
}
