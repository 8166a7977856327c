/*
 * A FrameLayout that caps its measured height before FrameLayout measures its children. The cap is
 * either a dimension read from the maxHeightView styleable, or a ratio from the same styleable
 * (default 0.4) times the display height. onMeasure rewrites only the height spec and passes the
 * width spec through unchanged.
 */
package util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyraren.applocker.R;

public class MaxHeightView extends FrameLayout {
    /**
     * A value of -1 means no explicit cap was given.
     */
    private float maxHeight = -1;
    private float maxHeightRatio = 0.4f;
    private Context context;

    public MaxHeightView(Context context) {
        this(context, null);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.maxHeightView);
        int indexCount = a.getIndexCount();
        for (int i=0;i<indexCount;i++) {
            int index = a.getIndex(i);
            // Index 1 of the styleable is read as a float ratio and index 0 as a dimension; any
            // other index is ignored.
            if (index == 1) {
                maxHeightRatio = a.getFloat(index, 0.4f);

            } else if (index == 0) {
                maxHeight = a.getDimension(index, -1);
            }
        }
        a.recycle();

        // Without an explicit max height, fall back to a fraction of the screen height
        if (maxHeight < 0) {
            // The ratio is applied once, here; for example, a 2000 px display with the default 0.4
            // gives an 800 px cap.
            maxHeight = maxHeightRatio * getScreenHeight(context);
        }
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Read from the default display only while constructing, so later changes to the display
        // height do not move the cap.
        return windowManager.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact and at-most sizes are clamped and keep their mode; an unspecified height becomes
        // at most the cap. An exact 1000 with cap 800 becomes exactly 800.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = height <= maxHeight ? height : (int) maxHeight;
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            // The new AT_MOST mode also makes the next check run, which leaves the height already
            // at the cap unchanged.
            height = (int) maxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        if (mode == MeasureSpec.AT_MOST) {
            height = height <= maxHeight ? height : (int) maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
