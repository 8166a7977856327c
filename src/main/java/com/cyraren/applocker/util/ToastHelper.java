/*
 * Keeps one Toast in a singleton created on first use and reuses it, so a new message replaces the
 * text of the toast already in use. The first build creates the toast on the application context,
 * centres it horizontally, inflates toast_board and sets the duration. Later builds only change
 * the text of its R.id.text view. Exceptions in building or showing are swallowed.
 */
package com.cyraren.applocker.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.applocker.R;

/**
 * Helper class for showing toasts. Unlike system implementation this one replaces toast instead of queuing it.
 * 
 */
public class ToastHelper {

	private static ToastHelper sInstance;

	private Toast toast;

	public static ToastHelper getInstance() {
		if (sInstance == null) {
			sInstance = new ToastHelper();
		}
		return sInstance;
	}

	public static void showToast(Context context, String message, int duration) {
		getInstance().display(context, message, duration);
	}

	private Toast buildToast(Context context, String message, int duration) {
		try {
			// Later durations are ignored, since this branch only updates the text.
			if (toast != null) {
				TextView text = (TextView) toast.getView().findViewById(R.id.text);
				text.setText(message);
			} else {
				toast = new Toast(context.getApplicationContext());
				int grav = toast.getGravity();
				// OR-ing adds horizontal centring while keeping the toast's existing vertical
				// gravity and offsets.
				toast.setGravity(grav | Gravity.CENTER_HORIZONTAL, toast.getXOffset(), toast.getYOffset());
				// Inflate the layout.
				LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater
						.inflate(R.layout.toast_board, null);
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText(message);
				// Set the layout to display.
				toast.setView(layout);
				toast.setDuration(duration);
			}
		} catch (Exception e) {
		}
		return toast;
	}

	public void display(Context context, String message, int duration) {
		try {
			// buildToast has already updated the field, so this assignment stores the same toast
			// again.
			toast = buildToast(context, message, duration);
			toast.show();
		} catch (Exception e) {
		}
	}

	public static Toast createToast(Context context, String message, int duration) {
		return getInstance().buildToast(context, message, duration);
	}

	/**
	 * Resolves msgId through the given context; getString runs outside any catch, so an unknown id
	 * throws to the caller.
	 */
	public static void showToast(Context ctx, final int msgId, int duration) {
		showToast(ctx, ctx.getString(msgId), duration);
	}

}
