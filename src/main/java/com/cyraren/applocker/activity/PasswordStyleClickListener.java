/*
 * Handles a tap in the password-style list by switching to the matching setup screen. The saved
 * style position is read from the activity's shared prefs. A tap on the style already in use does
 * nothing. Otherwise, position 0 opens the pattern screen and position 1 opens the main screen;
 * both get a change marker and the position, and the chooser closes. Any other position is
 * ignored.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PasswordStyleClickListener implements AdapterView.OnItemClickListener {

	final PasswordStytleActivity activity;

	PasswordStyleClickListener(PasswordStytleActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no saved value the default is 1, so tapping row 1 does nothing until another style
		// has been stored.
		int index = activity.prefs.getInt("password_stytle_position", 1);
		Log.i("passWordStytle", index + "=========");
		if (index != position) {
			if (position == 0) {
				Intent intent = new Intent();
				intent.putExtra("password_stytle_change",
						"password_stytle_change");
				intent.putExtra("password_stytle_position",
						String.valueOf(position));
				intent.setClass(activity, LockPatternActivity.class);
				activity.startActivity(intent);
				// Finishing removes the chooser from the back stack, so Back does not return to it
				// after a switch.
				activity.finish();
			} else if (position == 1) {
				Intent intent = new Intent();
				intent.putExtra("password_stytle_change",
						"password_stytle_change");
				intent.putExtra("password_stytle_position", "1");
				intent.setClass(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
