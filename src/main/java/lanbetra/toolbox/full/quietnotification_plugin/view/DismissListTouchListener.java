/*
 * Turns horizontal drags on ListView rows into swipe-to-dismiss gestures. onTouch sends
 * ACTION_DOWN to beginTouch, which finds the touched child and its adapter position. It hands
 * ACTION_MOVE to handleSwipeMove while horizontal travel is at least the vertical travel. On
 * ACTION_UP, finishSwipe chooses between dismiss and a reset through ViewResetListener.
 * performDismiss queues a row in pendingDismisses and counts it in runningCollapses, and
 * PendingDismissEndAction later drains that queue into DismissCallbacks.onDismiss. The touch
 * fields are shared by the three handlers and cleared at the end of a gesture.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import b.h.a.I;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;
import lanbetra.toolbox.full.quietnotification_plugin.util.DebugLog;
import lanbetra.toolbox.full.quietnotification_plugin.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DismissListTouchListener implements View.OnTouchListener {

	/**
	 * Hooks the owner supplies: canDismiss and isTouchEnabled gate a gesture in beginTouch,
	 * canScroll(-1) is asked before a leftward move is applied, and onDismiss receives the queued
	 * positions.
	 */
	public interface DismissCallbacks {
		boolean canDismiss(int position);

		void onDismiss(ListView listView, int[] reverseSortedPositions);

		boolean isTouchEnabled();

		boolean canScroll(int direction);
	}

	/**
	 * Offset used instead of the raw delta in handleSwipeMove when nonzero; reset to 0 at the
	 * start and end of each gesture.
	 */
	float translationX = 0;
	/**
	 * Starts at 1 so the "< 2" checks fetch the real list width lazily; a width still below 2 is
	 * fetched again on the next touch.
	 */
	private int viewWidth = 1;

	/**
	 * Rows queued by performDismiss; emptied after onDismiss reports them.
	 */
	List<PendingDismiss> pendingDismisses = new ArrayList<>();

	/** Collapse animations still running; only the last one to end reports the queued rows. */
	int runningCollapses;

	private NotificationBean touchedItem = null;

	/**
	 * Adapter position with header views subtracted; set to ListView.INVALID_POSITION when a
	 * gesture finishes.
	 */
	private int touchedPosition;

	/**
	 * The R.id.content child of the touched row, which is the view that gets moved; stays null
	 * when canDismiss refuses the row.
	 */
	private View touchedView;

	private boolean swiping;

	private int touchSlop;
	private long animationDuration;

	/**
	 * Screen coordinates of ACTION_DOWN, so the deltas are not skewed by the row or list moving
	 * under the finger.
	 */
	private float downRawX;
	private float downRawY;

	/**
	 * Sums of absolute per-event movement since ACTION_DOWN, so a zigzag counts its whole path:
	 * moves of +5 and -5 add up to 10, not 0.
	 */
	private float verticalTravel;
	private float horizontalTravel;
	private float lastX;
	private float lastY;

	private float lastDeltaX = 0;

	/**
	 * True only below API 14.
	 */
	private boolean legacyAnimation = false;

	private boolean enabled = true;
	private boolean disabled;

	/**
	 * Positions that can be touched but never swiped; null or empty means there are none.
	 */
	private int[] ignoredPositions = null;

	private long lastDismissTime = 0;
	private long touchStartTime = 0;

	/**
	 * 70 dp in pixels; a release whose vertical distance from the down point reaches this is never
	 * a dismiss.
	 */
	private float maxVerticalDrift;

	ListView listView;
	DismissCallbacks callbacks;

	public DismissListTouchListener(ListView listView, DismissCallbacks callbacks) {
		// touchSlop is the system's scaled drag threshold, and animationDuration is the platform's
		// short animation time.
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		touchSlop = vc.getScaledTouchSlop();
		animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.listView = listView;
		this.callbacks = callbacks;

		maxVerticalDrift = DensityUtil.dpToPx(listView.getContext().getApplicationContext(), 70);
		legacyAnimation = (Build.VERSION.SDK_INT < 14);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (viewWidth < 2) {
			viewWidth = listView.getWidth();
		}
		// With the listener switched off, the event goes to the view's own handling and nothing is
		// consumed here.
		if (!enabled) {
			view.onTouchEvent(event);
			return false;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				verticalTravel = 0;
				horizontalTravel = 0;
				lastX = event.getX();
				lastY = event.getY();
				// The view sees DOWN first so its own press handling still runs; returning
				// beginTouch's true keeps the rest of the gesture coming to this listener.
				view.onTouchEvent(event);
				return beginTouch(view, event);
			}

			case MotionEvent.ACTION_UP: {
				finishSwipe(view, event);
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (disabled) {
					break;
				}
				float x = event.getX();
				float y = event.getY();
				horizontalTravel += Math.abs(x - lastX);
				verticalTravel += Math.abs(y - lastY);
				lastX = x;
				lastY = y;
				// A drag that has so far moved more vertically than sideways is left to list
				// scrolling, e.g. 30 px down and 10 px across returns here.
				if (horizontalTravel < verticalTravel) {
					return false;
				}
				handleSwipeMove(view, event);
			}
		}
		return false;
	}

	private boolean handleSwipeMove(View view, MotionEvent event) {
		// Ignored rows stop here before any movement or cancel is sent.
		if (ignoredPositions != null && ignoredPositions.length > 0) {
			for (int notSwipabablePosition : ignoredPositions) {
				if (touchedPosition == notSwipabablePosition)
					return true;
			}
		}
		float deltaX = event.getRawX() - downRawX;
		// Past the slop the gesture becomes a swipe: the list's parents are asked not to
		// intercept, and the list gets an ACTION_CANCEL copy so it drops its own press or scroll
		// handling; the copy is recycled at once.
		if (Math.abs(deltaX) > touchSlop) {
			swiping = true;
			listView.requestDisallowInterceptTouchEvent(true);

			MotionEvent cancelEvent = MotionEvent.obtain(event);
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
			listView.onTouchEvent(cancelEvent);
			cancelEvent.recycle();
		}

		if (swiping) {
			// Leftward drags stop when canScroll(-1) refuses them.
			if (deltaX < 0) {
				if (callbacks != null && !callbacks.canScroll(-1))
					return true;
				if (deltaX > viewWidth / 3) {
					float tmp = viewWidth * (deltaX - lastDeltaX) / (deltaX * (float) Math.sqrt(deltaX));
					if (translationX == 0)
						translationX = viewWidth / 3;
					translationX += tmp;
				} else {
					translationX = 0;
				}
			}
			// Kept for the next move, where the difference from this value feeds the translationX
			// step.
			lastDeltaX = deltaX;
			// The content view is passed to b.h.c.a_2.b with the raw delta while translationX is
			// 0, otherwise with translationX.
			if (touchedView != null)
				b.h.c.a_2.b(touchedView, translationX == 0 ? deltaX : translationX);

			return false;
		}
		return true;
	}

	private void finishSwipe(final View view, MotionEvent event) {
		if (ignoredPositions != null && ignoredPositions.length > 0) {
			for (int notSwipablePosition : ignoredPositions) {
				if (touchedPosition == notSwipablePosition)
					return;
			}
		}

		float deltaX = event.getRawX() - downRawX;
		float deltaY = event.getRawY() - downRawY;
		int[] listViewCoordinates = new int[2];
		listView.getLocationOnScreen(listViewCoordinates);
		boolean dismiss;
		// Dismiss needs deltaX > 0 and more than 3/8 of the width, or more than a third, and
		// vertical drift under maxVerticalDrift. With width 800 the integer limits are 300 and
		// 266, so +280 px with 20 px drift dismisses and +200 px does not.
		if ((deltaX > 0 && Math.abs(deltaX) > (viewWidth * 3 / 8)) ||
				deltaX > viewWidth / 3) {
			dismiss = true;
			if (Math.abs(deltaY) < maxVerticalDrift) {
				DebugLog.log("DismissListTouchListener", Math.abs(deltaY) + "," + Math.abs(deltaX));
				dismiss = true;
			} else {
				dismiss = false;
			}
		} else {
			dismiss = false;
		}
		// Copied to locals before the fields are cleared below, so dismiss and ViewResetListener
		// get this gesture's row.
		View touchedView = this.touchedView;
		int touchedPosition = this.touchedPosition;
		if (dismiss) {
			dismiss(touchedView, touchedPosition);
		} else {
			if (touchedView != null) {
				b.h.c.b_2.a(touchedView).b(0f).a(1f).a(animationDuration).a(new ViewResetListener(this, touchedView));
			}
		}
		// Clears gesture state whatever the outcome; rows in ignoredPositions returned above
		// without this reset.
		translationX = 0;
		lastDeltaX = 0;
		this.touchedView = null;
		touchedItem = null;
		downRawX = 0;
		downRawY = 0;
		this.touchedPosition = ListView.INVALID_POSITION;
		swiping = false;
	}

	private boolean beginTouch(View view, MotionEvent event) {
		if (disabled) {
			return false;
		}

		translationX = 0;
		lastDeltaX = 0;

		downRawX = 0;
		downRawY = 0;

		Rect rect = new Rect();
		int childCount = listView.getChildCount();
		int[] listViewCoordinates = new int[2];
		listView.getLocationOnScreen(listViewCoordinates);
		// Screen coordinates are shifted into the list's own space to match child hit rectangles;
		// the first child containing the point replaces view, and a touch in empty space finds
		// none.
		int x = (int) event.getRawX() - listViewCoordinates[0];
		int y = (int) event.getRawY() - listViewCoordinates[1];
		View child;
		boolean touchedAListItem = false;
		for (int i = 0; i < childCount; i++) {
			child = listView.getChildAt(i);
			child.getHitRect(rect);
			if (rect.contains(x, y)) {
				view = child;
				touchedAListItem = true;
				break;
			}
		}

		if (!touchedAListItem)
			return false;

		if(!callbacks.isTouchEnabled())
			return false;

		if (view != null) {
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			// Headers are subtracted, so with one header view the first data row, at list position
			// 1, becomes 0.
			touchedPosition = listView.getPositionForView(view) - listView.getHeaderViewsCount();
			if (callbacks.canDismiss(touchedPosition)) {
				touchedView = view.findViewById(R.id.content);

				// Ignored rows still claim the gesture by returning true, but without touchedItem
				// being set.
				if (ignoredPositions != null && ignoredPositions.length > 0) {
					for (int notSwipablePosition : ignoredPositions) {
						if (touchedPosition == notSwipablePosition)
							return true;
					}
				}
				// touchedItem is set only for an in-range position whose item is a
				// NotificationBean.
				if (touchedPosition >= 0 && listView.getCount() > touchedPosition && listView.getItemAtPosition(touchedPosition) instanceof NotificationBean) {
					touchedItem = (NotificationBean) listView.getItemAtPosition(touchedPosition);
				}
				lastDeltaX = 0;
				return true;
			}
		}
		return false;

	}

	/**
	 * Null views and negative positions such as INVALID_POSITION are ignored; a valid call records
	 * lastDismissTime before the slide-out.
	 */
	public void dismiss(View view, int index) {
		if (view != null && index >= 0) {
			if (viewWidth < 2) {
				viewWidth = listView.getWidth();
			}

			lastDismissTime = System.currentTimeMillis();
			animateSlideOut(view, index);
		}
	}
	private void performDismiss(final View dismissedView, final int dismissPosition) {
		final ViewGroup.LayoutParams lp = dismissedView.getLayoutParams();
		final int originalHeight = dismissedView.getHeight();
		I animator = I.a(new int[]{originalHeight, 1}).a(animationDuration);

		animator.a(new PendingDismissEndAction(this));

		animator.a(new HeightAnimatorListener(this, lp, dismissedView));
		// Queued and counted before f() so the end action, which decrements runningCollapses,
		// includes this row.
		pendingDismisses.add(new PendingDismiss(dismissPosition, dismissedView));
		runningCollapses++;
		animator.f();
	}

	public void animateSlideOut(View dismissView, int dismissPosition) {
		// Refreshed here because this public method can run before any touch has fetched the
		// width.
		if (viewWidth < 2) {
			viewWidth = listView.getWidth();
		}
		if (dismissView != null) {
			b.h.c.b_2.a(dismissView).b(viewWidth).a(0f).a(animationDuration)
					.a(new ViewUpdateListener(this, dismissView, dismissPosition));
		}
	}

	/**
	 * compareTo returns other minus this, so sorting gives descending positions: 2, 5, 3 become 5,
	 * 3, 2, the order onDismiss expects in reverseSortedPositions.
	 */
	class PendingDismiss implements Comparable<PendingDismiss> {
		public int position;
		public View view;
		public PendingDismiss(int position, View view) {
			this.position = position;
			this.view = view;
		}
		@Override
		public int compareTo(PendingDismiss other) {
			return other.position - position;
		}
	}
}
