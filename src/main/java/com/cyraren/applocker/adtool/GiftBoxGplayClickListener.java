/*
 * Click handler that hands a fixed Play Store listing URL to GiftBoxAdActivity.openGplay; the URL
 * does not depend on the clicked ad.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class GiftBoxGplayClickListener implements View.OnClickListener {
    final GiftBoxAdActivity activity;

    public GiftBoxGplayClickListener(GiftBoxAdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openGplay("https://play.google.com/store/apps/details?id=blockpuzzle.puzzle.game.relax");
    }
}
