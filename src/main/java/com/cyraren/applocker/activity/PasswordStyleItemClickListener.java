/*
 * Reacts to a tap in the password style list by opening the matching setup screen, but only when
 * the tapped row differs from the stored password_stytle_position. Row 0 opens LockPatternActivity
 * and row 1 opens MainActivity; each gets a password_stytle_change marker and the chosen position
 * as a string, and the list screen then finishes.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PasswordStyleItemClickListener implements AdapterView.OnItemClickListener {

  final PasswordStytleActivity activity;

  PasswordStyleItemClickListener(PasswordStytleActivity activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    int password_stytle_position = activity.prefs.getInt("password_stytle_position", 1);
    Log.i("passWordStytle", password_stytle_position + "=========");
    // Tapping the current style does nothing, and rows beyond 1 are ignored as well.
    if (password_stytle_position != position) {
      Intent intent;
      if (position == 0) {
        intent = new Intent();
        intent.putExtra("password_stytle_change", "password_stytle_change");
        intent.putExtra("password_stytle_position", String.valueOf(position));
        intent.setClass(activity, LockPatternActivity.class);
        activity.startActivity(intent);
        activity.finish();

      } else if (position == 1) {
        intent = new Intent();
        intent.putExtra("password_stytle_change", "password_stytle_change");
        intent.putExtra("password_stytle_position", "1");
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();

      }
    }
  }
}
