/*
 * Receives the exit ad's open and leave-application events, called by AdmobExitListener.
 */
package lanbetra.luckad.ad.admob;

public interface ExitAdListener {
	void onOpened();

	void onAdLeftApplication();
}
