/*
 * Click handler that opens the screen matching the saved password style: MainActivity for style 0,
 * LockPatternActivity for any other value.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

class MainPageSettingsClickListener
        implements android.view.View.OnClickListener {

    MainPageSettingsClickListener(MainPageActivity mainpageactivity) {
        mainPageActivity = mainpageactivity;
    }

    public void onClick(View view) {
        try {
            // The default of 1 means that when no style is stored, the pattern screen opens.
            int x = mainPageActivity.sharedPreferences.getInt("password_stytle_position", 1);
            if (x == 0) {
                mainPageActivity.startActivity(new Intent(mainPageActivity, MainActivity.class));
            } else {
                mainPageActivity.startActivity(new Intent(mainPageActivity, LockPatternActivity.class));
            }
        } catch (Throwable throwable) {
            // Any failure is only printed, so the click then opens nothing.
            throwable.printStackTrace();
        }
    }

    final MainPageActivity mainPageActivity;
}
