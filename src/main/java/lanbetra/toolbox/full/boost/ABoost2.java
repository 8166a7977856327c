/*
 * Sets the boost layout and title, then places a BoostFragment in the container under its tag.
 */
package lanbetra.toolbox.full.boost;

import android.os.Bundle;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import lanbetra.toolbox.full.R;

/**
 * The RAM boost screen; it hosts BoostFragment. Opened by CoolingManager.showResult (home boost
 * tile, tools pages, lock overlay), the RAM notification and the widget toolbox.
 */
public class ABoost2 extends BaseTitlebarFragmentActivity {

    @Override
    public String getTrackModule() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost2);
        setTitle(R.string.clean_boost);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so replacing it again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.boost_fragment_container, BoostFragment.newInstance(), BoostFragment.TAG)
                    .commit();
        }
    }
}
