/*
 * A FrameLayout that hides its children behind two clearing masks and reveals them between two
 * draggable reel bitmaps. The visible band runs from rightX, the right edge of the left reel and
 * of rightMaskRect, to progressX, the left edge of the right reel and of leftMaskRect. onMeasure
 * puts both edges at the centre, so nothing shows at first. Dragging a reel moves its edge and
 * mask, and on release startAutoScroll animates both edges toward the sides over a time scaled to
 * the distance left. A ScrollObserver hears drag steps and the end of the auto scroll.
 */
package lanbetra.toolbox.full;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class PictureScrollView extends FrameLayout {

    RectF leftReelRect = new RectF();
    private RectF clipRect = new RectF();

    RectF leftMaskRect = new RectF();

    RectF rightReelRect = new RectF();

    private Paint leftClearPaint;

    float leftReelWidth;
    private float leftReelHeight;

    RectF rightMaskRect = new RectF();


    private Paint rightClearPaint;
    private Rect leftReelSrc;
    private Rect rightReelSrc;
    int width;
    private int height;
    float progressX;
    float rightX;
    private Bitmap leftReelBitmap;
    private Bitmap rightReelBitmap;
    private boolean reelTouched = false;
    float rightReelWidth;
    private float rightReelHeight;
    ScrollObserver observer;
    boolean rightReelTouched = false;
    boolean leftReelTouched = false;
    private AnimatorSet animatorSet;
    /**
     * Base duration in ms: a tap between the reels scrolls for exactly this long, and a drag
     * released at the centre also gives 5000 ms.
     */
    private long durationMs = 5 * 1000;
    /**
     * With showReel false the reels are not drawn and every hit test fails.
     */
    private boolean showReel = true;
    /**
     * When true, dispatchTouchEvent swallows every event, so neither the reels nor the children
     * react.
     */
    boolean touchDisabled = false;

    public PictureScrollView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are drawn into an offscreen layer over the clip bounds, so the CLEAR paints
        // below erase only their pixels and not what lies beneath this view.
        clipRect.set(canvas.getClipBounds());
        int saved = canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // leftMaskRect erases from progressX to the right edge and rightMaskRect erases from the
        // left edge to rightX, so only the band between them stays visible.
        canvas.drawRect(leftMaskRect, leftClearPaint);
        canvas.drawRect(rightMaskRect, rightClearPaint);
        canvas.restoreToCount(saved);

        //draw reels after restore the canvas
        if (showReel) {
            // The right reel is drawn first, so the left reel is on top where they overlap.
            canvas.drawBitmap(rightReelBitmap, rightReelSrc, rightReelRect, null);
            canvas.drawBitmap(leftReelBitmap, leftReelSrc, leftReelRect, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning here consumes the event before any hit test or child dispatch.
        if (touchDisabled) {
            return true;
        }
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every down takes both positions from the current reel rects before the hit tests;
                // the rects themselves are not moved here.
                progressX = rightReelRect.left;
                rightX = leftReelRect.right;
                // reelTouched covers the whole span from the left reel's left edge to the right
                // reel's right edge, within the right reel's height, so a down in the gap counts
                // even when neither reel is hit.
                reelTouched = isTouchInMaskRange(ev);
                rightReelTouched = isTouchOnRightReel(ev);
                leftReelTouched = isTouchOnLeftReel(ev);
                // A down outside that span is consumed without reaching the children. The later
                // events of that gesture still go to super, but both reel flags are false, so they
                // move nothing.
                if (!reelTouched) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rightReelTouched) {
                    // The right reel follows the finger: its left edge and the left mask both
                    // start at the touch x. For example, in a 1080-px view a drag to x 800 reveals
                    // the band up to 800 and reports 800.
                    progressX = ev.getX();
                    leftMaskRect.set(progressX, 0, width, height);
                    rightReelRect.left = progressX;
                    rightReelRect.right = rightReelWidth + progressX;
                    if (observer != null) {
                        observer.onScrolled(progressX);
                    }
                    invalidate();
                }
                // Both flags can be true when the reels overlap, and then a single move shifts
                // both reels.
                if (leftReelTouched) {
                    rightX = ev.getX();
                    rightMaskRect.set(0, 0, rightX, height);
                    leftReelRect.left = rightX - rightReelWidth;
                    leftReelRect.right = rightX;
                    if (observer != null) {
                        // Both branches report progressX, so a left-reel drag reports the band's
                        // right edge rather than rightX.
                        observer.onScrolled(progressX);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Auto scroll starts on release only if the down landed in the reel span.
                if (reelTouched) {
                    // scroll the reels out to the edges
                    startAutoScroll();
                }
                break;
        }

        // Every event that passes the early returns also reaches the children, and the view always
        // reports it as handled.
        super.dispatchTouchEvent(ev);

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Every measure resets both edges and masks to the centre and discards any drag or scroll.
        // Integer division gives 540 for a width of 1080 and also 540 for 1081.
        progressX = width / 2;
        rightX = width / 2;

        leftMaskRect.set(progressX, 0, width, getMeasuredHeight());
        rightMaskRect.set(0, 0, rightX, getMeasuredHeight());

        //set the reel thumb sizes
        if (rightReelWidth == 0) {
            rightReelHeight = height / 10;
            rightReelWidth = rightReelHeight * rightReelBitmap.getWidth() / rightReelBitmap.getHeight();

            leftReelHeight = height / 10;
            leftReelWidth = leftReelHeight * leftReelBitmap.getWidth() / leftReelBitmap.getHeight();
        }
        // The reels are centred vertically: the right one starts at progressX and the left one
        // ends at rightX.
        rightReelRect.set(progressX, height / 2 - rightReelHeight / 2, progressX + rightReelWidth, height / 2 + rightReelHeight / 2);

        leftReelRect.set(rightX - leftReelWidth, height / 2 - leftReelHeight / 2, rightX, height / 2 + rightReelHeight / 2);

    }

    public void setObserver(ScrollObserver observer) {
        this.observer = observer;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setProgress(float progressX) {
        // Moves progressX and both masks to the same x, which leaves no gap between them until
        // something moves rightMaskRect again. Reel rects and rightX are left unchanged.
        this.progressX = progressX;
        leftMaskRect.set(progressX, 0, width, height);
        rightMaskRect.set(0, 0, progressX, height);
        invalidate();
    }

    public void setReelLeftDrawable(int source) {
        try {
            // If decoding fails or yields null, the exception is printed and the previous bitmap
            // and source rect stay in use.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), source);
            leftReelSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            leftReelBitmap = bitmap;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReelRightDrawable(int source) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), source);
            rightReelSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            rightReelBitmap = bitmap;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowReel(boolean showReel) {
        this.showReel = showReel;
    }

    private void init() {
        //clear
        leftClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftClearPaint.setColor(Color.BLUE);
        // CLEAR sets the covered layer pixels to transparent, so the blue colour has no visible
        // effect.
        leftClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        rightClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightClearPaint.setColor(Color.BLUE);
        rightClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The default reels are decoded here because onMeasure reads their sizes and dispatchDraw
        // draws them.
        rightReelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.reel2);
        leftReelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.reel1);

        rightReelSrc = new Rect(0, 0, rightReelBitmap.getWidth(), rightReelBitmap.getHeight());
        leftReelSrc = new Rect(0, 0, leftReelBitmap.getWidth(), leftReelBitmap.getHeight());

        Log.d("px", "srcReelRight-->" + rightReelSrc.toString());
    }

    private void startAutoScroll() {
        // Cancelling a running set first keeps two sets from driving the same rects at once.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // progressX runs to the width minus the right reel's width, which keeps that reel on
        // screen; rightX runs to the left reel's width for the same reason.
        leftAnimator = ValueAnimator.ofFloat(progressX, width - rightReelWidth);
        rightAnimator = ValueAnimator.ofFloat(rightX, leftReelWidth);
        leftAnimator.addUpdateListener(leftUpdateListener);
        rightAnimator.addUpdateListener(rightUpdateListener);
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs at the end of the set and also after a cancel, because AnimatorSet
                // follows onAnimationCancel with onAnimationEnd.
                reelTouched = false;
                if (observer != null) {
                    observer.onScrollFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(leftAnimator, rightAnimator);
        // Duration is proportional to the distance left. A right-reel drag uses (width -
        // progressX) / width * 2 * 5000, so release at the centre of a 1080-px view gives 5000 ms
        // and at x 810 gives 2500 ms. A left-reel drag uses rightX the same way, and a tap in the
        // gap uses durationMs. A right-reel hit wins when both reels were hit.
        if (rightReelTouched) { // right reel move
            animatorSet.setDuration((long) ((width - progressX) / width * 2.0f * durationMs));
        } else if (leftReelTouched) { // left reel move
            animatorSet.setDuration((long) (rightX / width * 2.0f * durationMs));
        } else if (reelTouched) { // both reel move
            animatorSet.setDuration(durationMs);
        }
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    private ValueAnimator leftAnimator;
    /**
     * Moves the right reel and, through setProgress, progressX and both masks.
     */
    private ValueAnimator.AnimatorUpdateListener leftUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            rightReelRect.left = value;
            rightReelRect.right = value + rightReelWidth;
            setProgress(value);
        }
    };

    private ValueAnimator rightAnimator;
    /**
     * Moves the left reel and rightMaskRect and redraws, but never writes rightX itself.
     */
    private ValueAnimator.AnimatorUpdateListener rightUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            rightMaskRect.set(0, 0, value, height);
            leftReelRect.left = value - leftReelWidth;
            leftReelRect.right = value;
            invalidate();
        }
    };

    /**
     * The span runs horizontally across both reels and the gap between them, but vertically it
     * uses only the right reel's top and bottom.
     */
    private boolean isTouchInMaskRange(MotionEvent event) {
        if (!showReel) {
            return false;
        }
        if (event.getX() < leftReelRect.left) {
            return false;
        }

        if (event.getX() > rightReelRect.right) {
            return false;
        }

        if (event.getY() < rightReelRect.top) {
            return false;
        }

        if (event.getY() > rightReelRect.bottom) {
            return false;
        }
        return true;
    }

    /**
     * Edge points count as hits, because only points strictly outside the rect are rejected.
     */
    private boolean isTouchOnLeftReel(MotionEvent event) {
        if (!showReel) {
            return false;
        }
        if (event.getX() < leftReelRect.left) {
            return false;
        }

        if (event.getX() > leftReelRect.right) {
            return false;
        }

        if (event.getY() < leftReelRect.top) {
            return false;
        }

        if (event.getY() > leftReelRect.bottom) {
            return false;
        }
        return true;
    }

    private boolean isTouchOnRightReel(MotionEvent event) {
        if (!showReel) {
            return false;
        }
        if (event.getX() < rightReelRect.left) {
            return false;
        }

        if (event.getX() > rightReelRect.right) {
            return false;
        }

        if (event.getY() < rightReelRect.top) {
            return false;
        }

        if (event.getY() > rightReelRect.bottom) {
            return false;
        }
        return true;
    }

    public PictureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * onScrolled fires only during drags, never during the auto scroll, and onScrollFinished fires
     * when the auto scroll set ends.
     */
    public interface ScrollObserver {
        void onScrollFinished();

        void onScrolled(float progress);
    }
}
