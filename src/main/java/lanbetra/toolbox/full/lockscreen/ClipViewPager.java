/*
 * ViewPager that turns a short tap on a neighbouring page into an animated move to that page.
 * dispatchTouchEvent records where a press starts. On a release within DISTANCE pixels on both
 * axes, viewOfClickOnScreen finds the child under the finger by its screen bounds. If that child's
 * tag position differs from the current item, the pager scrolls there and consumes the event. Each
 * child must carry its page index as an Integer tag, because both methods cast getTag() to int.
 */
package lanbetra.toolbox.full.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClipViewPager extends ViewPager {

    /**
     * Maximum movement in pixels, per axis, between press and release for the gesture to count as
     * a tap.
     */
    private static final float DISTANCE = 10;
    private float downX;
    private float downY;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first child whose adjusted on-screen box strictly contains the raw touch point,
     * or null if none does.
     */
    private View viewOfClickOnScreen(MotionEvent ev) {

        int childCount = getChildCount();
        int currentPosition = getCurrentItem();

        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int position = (int) child.getTag();

            int left;
            int right;
            int top;
            int bottom;
            child.getLocationOnScreen(location);

            left = location[0];
            top = location[1];
            right = location[0] + child.getWidth();
            bottom = top + child.getHeight();


            // The Math.abs terms evaluate to 0, so only pages before the current one are shifted.
            // Their box moves left by a quarter of its width, for example 100 px for a 400 px
            // child. The current page and later pages keep their measured bounds.
            if (position < currentPosition) {
                left = (int) (left - (child.getWidth() * 0.5f * 0.5 + (child.getWidth() * Math.abs(0.5f - 0.5f) * 0.5)));
                right = (int) (right - (child.getWidth() * 0.5f * 0.5 + (child.getWidth() * Math.abs(0.5f - 0.5f) * 0.5)));
            } else if (position == currentPosition) {
                left = (int) (left + child.getWidth() * Math.abs(0.5f - 0.5f));
            } else if (position > currentPosition) {
                right = (int) (right - (child.getWidth() * Math.abs(0.5f - 0.5f) * 0.5));
                left = (int) (left - (child.getWidth() * Math.abs(0.5f - 0.5f) * 0.5));
            }

            // Raw coordinates are compared because the box comes from getLocationOnScreen. A point
            // lying exactly on an edge does not match.
            if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
                return child;
            }
        }

        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float upX = ev.getX();
            float upY = ev.getY();

            float absDiffY = Math.abs(upX - downX);
            float absDiffX = Math.abs(upY - downY);

            // A tap on the current page, or on no child, is not consumed and falls through to
            // super. A movement beyond DISTANCE is also passed straight to super.
            if (absDiffY <= DISTANCE && absDiffX <= DISTANCE) {
                View clickView = viewOfClickOnScreen(ev);
                if (clickView != null) {
                    int position = (int) clickView.getTag();
                    int currentPosition = getCurrentItem();
                    if (currentPosition != position) {
                        setCurrentItem(position, true);
                        return true;
                    }
                }
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
