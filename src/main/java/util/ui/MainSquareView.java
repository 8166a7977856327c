/*
 * An empty view that sizes itself to a square whose side is the smaller of the width and height
 * the parent offers; for example, 320 by 480 becomes 320 by 320.
 */
package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MainSquareView extends View {
    private Context context;

    public MainSquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec modes are ignored, so an unspecified spec of size 0 on either axis gives a 0 by
        // 0 view.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    public MainSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MainSquareView(Context context) {
        this(context, null);
        this.context = context;
    }
}
