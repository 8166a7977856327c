/*
 * Handles clicks on a native ad view: it opens the ad through LuckAdManager, in the Play Store app
 * when one is installed and through a Google Play URL otherwise. It then posts the click-record
 * URL on a background ClickThread and finally notifies the manager's ad listener, if one is set.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

class AdClickListener2 implements android.view.View.OnClickListener {
	final String adId;
	final Context context;
	final String clickUrl;
	final LuckAdManager adManager;

	AdClickListener2(LuckAdManager adManager, Context context, final String adId,
                     String clickUrl) {
		this.adManager=adManager;
		this.context = context;
		this.adId = adId;
		this.clickUrl = clickUrl;
	}

	@Override
	public void onClick(View v) {
		if(LuckAdManager.isPlayStoreInstalled(context)) {
			LuckAdManager.getInstance(context).openInPlayStore(adId);
		} else {
			LuckAdManager.getInstance(context).openGooglePlayUrl(adId);
		}

		// A null or empty clickUrl skips the record request. The success log below is written as
		// soon as the thread starts, before any request finishes.
		if (this.clickUrl != null && !this.clickUrl.equals("")) {
			try {
				Thread clickThread = new ClickThread(this);
				clickThread.start();
				Log.i(LuckAdManager.TAG, "Native post click_record_url succeeded!");
			} catch (final Exception e1) {
				LuckAdManager.logInfo(LuckAdManager.TAG, "Native post click_record_url failed!");
				LuckAdManager.printError(e1);
			}// end of try catch
		}// end of if

		if(adManager.getAdListener()!=null){
			adManager.getAdListener().onAdClicked(v);
		}
	}// end of on click
}// end of click
