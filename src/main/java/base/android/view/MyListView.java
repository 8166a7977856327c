/*
 * A ListView whose accessibility setup, measuring and touch handling each call the superclass
 * inside a catch of Throwable. Each catch logs the error with the method name and prints the stack
 * trace instead of letting it propagate. Callers therefore see a failed call as having returned
 * normally.
 */
package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

/**
 * ListView that logs and swallows exceptions thrown by the framework.
 */
public class MyListView extends ListView {
	/**
	 * Tag for every catch block's log line, with the failing method named in the message.
	 */
	private static final String logTag = "MyListView";
	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}
	
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		try {
			super.onInitializeAccessibilityEvent(event);
		} catch (Throwable e) {
			Log.i(logTag, "CR::onInitializeAccessibilityEvent " + e);
			e.printStackTrace();
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		try {
			super.onInitializeAccessibilityNodeInfo(info);
		} catch (Throwable e) {
			Log.i(logTag, "CR::onInitializeAccessibilityNodeInfo " + e);
			e.printStackTrace();
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfoForItem(View view, int position, AccessibilityNodeInfo info) {
		try {
			super.onInitializeAccessibilityNodeInfoForItem(view, position, info);
		} catch (Throwable e) {
			Log.i(logTag, "CR::onInitializeAccessibilityNodeInfoForItem " + e);
			e.printStackTrace();
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// A throw here returns with whatever measured dimension the superclass had set before
			// failing.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable e) {
			Log.i(logTag, "CR::onMeasure " + e);
			e.printStackTrace();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If the superclass throws, the touch event is reported as not consumed.
		boolean result = false;
		try {
			result = super.onTouchEvent(ev);
		} catch (Throwable e) {
			Log.i(logTag, "CR::onTouchEvent " + e);
			e.printStackTrace();
		}
		return result;
	}

}
