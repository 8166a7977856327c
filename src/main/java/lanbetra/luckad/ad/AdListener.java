/*
 * A single callback whose implementations receive the view that was tapped.
 */
package lanbetra.luckad.ad;

import android.view.View;

/**
 * Told when the user taps a house ad bound by LuckAdManager.
 */
public interface AdListener {
    void onAdClicked(View view);
}
