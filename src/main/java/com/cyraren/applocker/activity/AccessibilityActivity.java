/*
 * Shows a guide layout and hands its close button to AccessibilityCloseListener, which is built
 * with this activity.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cyraren.applocker.R;

/**
 * Guide shown over the usage-access settings screen: tells the user which switch to turn on.
 * The close button only finishes it.
 */
public class AccessibilityActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_guide);
        // The id must exist in activity_accessibility_guide; otherwise findViewById returns null
        // and this call throws.
        findViewById(R.id.accessibility_guide_close)
                .setOnClickListener(new AccessibilityCloseListener(this));
    }
}
