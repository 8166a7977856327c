/*
 * After construction, callers set the title, the icon list and the listeners, then call start.
 * Icon drops chain while animating stays true; stop clears that flag, cancels both animators and
 * hides the view. setIconList keeps the caller's own list, so later changes to that list affect
 * which icons advanceIcon can reach.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ui.loader.source.ImageLoader;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.callback.TaskFinishCallback;

import java.util.List;

/**
 * The boosting overlay of the battery saver: a title bar, the icons of the apps being stopped,
 * which drop one after another through the middle of the window, and a stop button.
 * start() runs the icons; startAnim() plays the closing animation and then calls the callback.
 */
public class BoostPlusAnimWindow extends FrameLayout {
    private static final long ICON_DURATION = 600L;

    View contentView;
    ImageView iconView;
    private TextView titleView;
    private View stopView;
    private View backView;
    int contentHeight;
    int halfHeight;
    /**
     * Raw List; start casts its first element to String for the image loader.
     */
    List iconUrls;
    /**
     * Index of the icon now dropping; start resets it to 0.
     */
    int iconIndex;
    boolean animating;
    private ObjectAnimator iconAnimator;
    private ObjectAnimator endAnimator;

    public BoostPlusAnimWindow(Context context) {
        this(context, null);
    }

    public BoostPlusAnimWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.boost_plus_anim_window, this, true);
        contentView = findViewById(R.id.boost_plus_content_fl);
        iconView = (ImageView) findViewById(R.id.boost_plus_icon_iv);
        titleView = (TextView) findViewById(R.id.boost_plus_title_tv);
        stopView = findViewById(R.id.boost_plus_stop_tv);
        backView = findViewById(R.id.boost_plus_back_iv);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new WindowLayoutListener(this));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIconList(List icons) {
        iconUrls = icons;
    }

    public void setOnStopListener(View.OnClickListener listener) {
        stopView.setOnClickListener(listener);
    }

    public void setTitlebarListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    int getIdleColor() {
        return getResources().getColor(R.color.boost_plus_icon_idle);
    }

    int getActiveColor() {
        return getResources().getColor(R.color.boost_plus_icon_active);
    }

    /**
     * Starts with the first icon; each icon's animation end moves on to the next.
     */
    public void start() {
        animating = true;
        iconIndex = 0;
        if (iconUrls != null && !iconUrls.isEmpty()) {
            // Only the first URL is loaded into the view here; advanceIcon itself loads no image.
            ImageLoader.getInstance(getContext()).loadRequest((String) iconUrls.get(0)).into(iconView);
            playIcon();
        }
    }

    private void playIcon() {
        // Falls back to half the window height while halfHeight is unset. Example: a 600 px window
        // gives 300, so the icon moves from -300 to 300.
        float distance = halfHeight > 0 ? halfHeight : getHeight() / 2f;
        // Over 600 ms the icon drops from above the centre to below it, fading in to full opacity
        // at the centre and out again.
        iconAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView,
                PropertyValuesHolder.ofFloat("translationY", -distance, 0f, distance),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f));
        iconAnimator.setDuration(ICON_DURATION);
        iconAnimator.addListener(new BoostPlusImageLoadListener(this));
        iconAnimator.start();
    }

    /**
     * The next icon, while the window is still animating and icons are left.
     */
    void advanceIcon() {
        iconIndex++;
        // iconIndex is raised even when nothing plays, so it can run past the end of the list. No
        // drop starts once animating is false or the list is null.
        if (animating && iconUrls != null && iconIndex < iconUrls.size()) {
            playIcon();
        }
    }

    /**
     * The closing animation: the icon area fades out, then the callback runs.
     */
    public void startAnim(TaskFinishCallback callback) {
        // Fades only the content area, over the same 600 ms as one icon drop.
        endAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f);
        endAnimator.setDuration(ICON_DURATION);
        endAnimator.addListener(new BoostPlusAnimEndListener(this, callback));
        endAnimator.start();
    }

    public void stop() {
        animating = false;
        if (iconAnimator != null) {
            // cancel also fires onAnimationEnd, so the old listeners are removed first and only
            // the empty one hears it.
            iconAnimator.removeAllListeners();
            iconAnimator.addListener(new BoostPlusAnimEmptyListener(this));
            iconAnimator.cancel();
        }
        if (endAnimator != null) {
            endAnimator.cancel();
        }
        // GONE takes the view out of the layout; it stays attached and can be shown again.
        setVisibility(View.GONE);
    }
}
