/*
 * A RelativeLayout that switches between a progress button with a border and a plain button. Its
 * child views are looked up by id in onFinishInflate, so it works only when inflated from XML that
 * contains those ids, and until then every setter dereferences null fields. setProgress picks the
 * mode from the counts. Text and click listeners go to both children, so whichever child is
 * visible behaves the same.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import base.util.DensityUtil;
import progressroundbutton.AnimDownloadProgressButton;

public class ProgressButton extends RelativeLayout {
    public Button button;
    public AnimDownloadProgressButton progressButton;
    public View borderView;

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        this.progressButton = findViewById(R.id.mAnimDownloadProgressButton);
        // The progress view starts in progress mode at 0 of 100, with a 4 dp corner radius
        // converted to pixels.
        this.progressButton.setButtonRadius(DensityUtil.dp2px(getContext(), 4.0f));
        this.progressButton.setState(1);
        this.progressButton.setMaxProgress(100);
        this.progressButton.setProgress(0.0f);
        this.button = findViewById(R.id.button);
        this.borderView = findViewById(R.id.view_button_border);


        setProgressMode(true);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public void setCurrentText(String text) {
        progressButton.setCurrentText(text);
        button.setText(text);
    }

    public void setTextCoverColor(int color) {
        progressButton.setTextCoverColor(color);
    }

    public void setTextColor(int color) {
        progressButton.setTextColor(color);
    }

    public void setProgressBackground(int color, int secondColor) {
        progressButton.setProgressBtnBackgroundColor(color);
        progressButton.setProgressBtnBackgroundSecondColor(secondColor);
    }

    public void setButtonBackground(Drawable drawable) {
        setBackgroundCompat(button, drawable);
    }

    public void setButtonTextColor(int color) {
        button.setTextColor(color);
    }

    public void setBorderBackground(Drawable drawable) {
        setBackgroundCompat(borderView, drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the plain button is enabled or disabled; the progress view keeps its own state.
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    /**
     * Returns its argument so that setProgress can branch on the mode it has just chosen.
     */
    public boolean setProgressMode(boolean value) {
        progressButton.setVisibility(value? View.VISIBLE : GONE);
        button.setVisibility(value? View.GONE : VISIBLE);
        borderView.setVisibility(value? View.VISIBLE : GONE);
        return value;
    }

    public void setProgress(int suc, int max) {
        // Progress mode holds only while suc is below max. With 30 of 100 the progress view shows
        // 30. With 100 of 100, suc above max, or 0 of 0, the plain button shows and the progress
        // values stay as they were.
        if (setProgressMode(suc < max)) {
            progressButton.setMaxProgress(max);
            progressButton.setProgress(suc);
        }
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
        progressButton.setOnClickListener(listener);
    }
}
