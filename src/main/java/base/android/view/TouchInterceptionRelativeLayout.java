/*
 * Lets a ScrollInterceptionListener claim a touch gesture from this layout's children partway
 * through and hand it back. onInterceptTouchEvent consults the listener on DOWN and each MOVE;
 * once it says yes, onTouchEvent gets the stream and routes each event either to the listener or,
 * through dispatchToChildren, to the children by hand. Shared flags record whether the listener
 * has had onDown, whether children were cancelled, and whether a saved DOWN must be replayed to
 * them.
 */
package base.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchInterceptionRelativeLayout extends RelativeLayout {


    public interface ScrollInterceptionListener {
        /**
         * Asked on each DOWN with moving false and zero offsets, and on each MOVE with moving true
         * and the offset from the current origin point; a true answer routes events to the
         * listener.
         */
        boolean shouldIntercept(MotionEvent ev, boolean moving, float diffX, float diffY);
        /**
         * Receives the real DOWN, or, when interception starts mid-gesture, a copy of the saved
         * DOWN moved to the current point.
         */
        void onDown(MotionEvent ev);
        /**
         * Offsets are measured from the point where interception began, so the first call of an
         * interception run gets 0, 0.
         */
        void onMove(MotionEvent ev, float diffX, float diffY);
        /**
         * Called on UP or CANCEL only if the latest shouldIntercept answer was true.
         */
        void onUp(MotionEvent ev);
    }

    private ScrollInterceptionListener listener;
    /**
     * Origin for the listener's offsets; set on DOWN and moved to the current point when
     * interception starts.
     */
    private PointF downPoint;
    private boolean intercepting;
    /**
     * Copy of the gesture's DOWN, kept so it can be replayed to the listener or to children.
     */
    private MotionEvent downEvent;
    /**
     * True while children still need the saved DOWN before their next event; set on DOWN and after
     * each intercepted MOVE.
     */
    private boolean downPending;
    /**
     * True once children have been sent a CANCEL, or the final UP/CANCEL, for the current
     * intercepted stretch, so they get it only once.
     */
    private boolean cancelDispatched;
    /**
     * True once the listener has had onDown for the current run of interception.
     */
    private boolean interceptStarted;


    public TouchInterceptionRelativeLayout(Context context) {
        super(context);
    }

    public TouchInterceptionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptionRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchInterceptionRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private MotionEvent copyWithAction(MotionEvent event, int action) {
        MotionEvent e = MotionEvent.obtainNoHistory(event);
        e.setAction(action);
        return e;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener == null) {
            return false;
        }
        boolean handled;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (downPoint == null) {
                    downPoint = new PointF(ev.getX(), ev.getY());
                }
                float diffX = ev.getX() - downPoint.x;
                float diffY = ev.getY() - downPoint.y;
                intercepting = listener.shouldIntercept(ev, true, diffX, diffY);
                handled = intercepting;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                downPoint = new PointF(ev.getX(), ev.getY());
                downEvent = MotionEvent.obtainNoHistory(ev);
                downPending = true;
                intercepting = listener.shouldIntercept(ev, false, 0.0f, 0.0f);
                // If the listener claims the gesture from its DOWN, interception counts as
                // started, so onTouchEvent's DOWN branch calls onDown directly.
                interceptStarted = intercepting;
                cancelDispatched = false;
                handled = interceptStarted;
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null) {
            boolean consumed;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    if (downPoint == null) {
                        downPoint = new PointF(ev.getX(), ev.getY());
                    }
                    float diffX = ev.getX() - downPoint.x;
                    float diffY = ev.getY() - downPoint.y;
                    intercepting = listener.shouldIntercept(ev, true, diffX, diffY);
                    if (intercepting) {
                        // First intercepted MOVE: the listener gets the saved DOWN at the current
                        // point and offsets restart. Example: DOWN at (100, 200), accepted MOVE at
                        // (100, 260) yields onMove(0, 0); a MOVE at (100, 270) then yields diffY
                        // 10.
                        if (!interceptStarted) {
                            interceptStarted = true;
                            MotionEvent e = MotionEvent.obtainNoHistory(downEvent);
                            e.setLocation(ev.getX(), ev.getY());
                            listener.onDown(e);
                            downPoint = new PointF(ev.getX(), ev.getY());
                            diffX = 0.0f;
                            diffY = 0.0f;
                        }
                        // Children that were receiving this gesture are cancelled once, at the
                        // first intercepted MOVE.
                        if (!cancelDispatched) {
                            cancelDispatched = true;
                            dispatchToChildren(copyWithAction(ev, MotionEvent.ACTION_CANCEL));
                        }
                        listener.onMove(ev, diffX, diffY);
                        // Children were cancelled, so they need a fresh DOWN if the listener gives
                        // the gesture back.
                        downPending = true;
                        consumed = true;
                    } else {
                        // The listener released the gesture: replay the saved DOWN, moved to the
                        // current point, before the MOVE so children start a new stream.
                        if (downPending) {
                            downPending = false;
                            MotionEvent e = MotionEvent.obtainNoHistory(downEvent);
                            e.setLocation(ev.getX(), ev.getY());
                            dispatchToChildren(ev, e);
                        } else {
                            dispatchToChildren(ev);
                        }
                        interceptStarted = false;
                        cancelDispatched = false;
                        consumed = super.onTouchEvent(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    interceptStarted = false;
                    if (intercepting) {
                        listener.onUp(ev);
                    }
                    // Children get the final UP or CANCEL unless they were already cancelled.
                    if (!cancelDispatched) {
                        cancelDispatched = true;
                        if (downPending) {
                            downPending = false;
                            MotionEvent e = MotionEvent.obtainNoHistory(downEvent);
                            e.setLocation(ev.getX(), ev.getY());
                            dispatchToChildren(ev, e);
                        } else {
                            dispatchToChildren(ev);
                        }
                    }
                    consumed = true;
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    // intercepting here is the answer given to this DOWN in onInterceptTouchEvent;
                    // the listener and the children both receive it.
                    if (intercepting) {
                        listener.onDown(ev);
                        dispatchToChildren(ev);
                        consumed = true;
                    } else {
                        consumed = super.onTouchEvent(ev);
                    }
                    break;
                }
                default: {
                    consumed = super.onTouchEvent(ev);
                    break;
                }
            }
            return consumed;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Offers the events to each child, last-added first, whose hit rectangle contains the main
     * event's point, shifted into that child's coordinates by its left and top; additional events
     * go first, such as a replayed DOWN ahead of a MOVE, and the loop stops at the first child
     * that handles any.
     */
    private void dispatchToChildren(MotionEvent ev, MotionEvent... additionalEvents) {
        if (ev != null) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child != null) {
                    Rect hitRect = new Rect();
                    child.getHitRect(hitRect);
                    MotionEvent e = MotionEvent.obtainNoHistory(ev);
                    if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                        float translationX = -child.getLeft();
                        float translationY = -child.getTop();
                        boolean retVal = false;
                        if (additionalEvents != null ) {
                            for (MotionEvent additionalEvent : additionalEvents) {
                                if (additionalEvent != null) {
                                    MotionEvent translated = MotionEvent.obtainNoHistory(additionalEvent);
                                    translated.offsetLocation(translationX, translationY);
                                    retVal = retVal | child.dispatchTouchEvent(translated);
                                }
                            }
                        }
                        e.offsetLocation(translationX, translationY);
                        try {
                            retVal = retVal | child.dispatchTouchEvent(e);
                        } catch (Exception ex) {
                            // a child that fails on the event counts as having taken it
                            retVal = true;
                        }
                        if (retVal) {
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setScrollInterceptionListener(ScrollInterceptionListener listener) {
        this.listener = listener;
    }
}
