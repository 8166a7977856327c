/*
 * Dialog button handler that records "no" as the GDPR agreement status in GiftBoxAd, using the
 * activity's application context.
 */
package com.cyraren.applocker.activity;

import android.content.DialogInterface;

import lanbetra.luckad.ad.GiftBoxAd;

class NoDialogListener implements android.content.DialogInterface.OnClickListener {

	final LockPatternActivity activity;

	NoDialogListener(LockPatternActivity lockpatternactivity) {
		activity = lockpatternactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GiftBoxAd.getInstance(activity.getApplicationContext()).setGdprAgreeStatus("no");
	}
}
