/*
 * Declares two no-argument callbacks, onStart and onStop, for implementers.
 */
package lanbetra.toolbox.full.boost;

public interface BoostStateListener {
	void onStart();
	void onStop();
}
