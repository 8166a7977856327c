/*
 * Tests RecommendCards against a card built by hand: a FrameLayout holding one view for each id
 * the card-three binder looks up, so no layout is inflated. The rotating index lives in the app's
 * int preference RECMD_KEY, which both binders share. The test checks texts, then the index after
 * each bind, then the intent that the application recorded from the click.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.BaseApplication;

import lanbetra.toolbox.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecommendCardsTest {

    /**
     * The id is set before adding so the binder's findViewById lookups match. The view is returned
     * so callers can keep a typed reference.
     */
    private static View add(FrameLayout root, View v, int id) {
        v.setId(id);
        root.addView(v);
        return v;
    }

    /**
     * The exit dialog's card: it shows the recommendation at the stored index, moves the index on
     * (4 wraps to 0, also when the card has none of its views), and a click opens the Play Store
     * page of the app that card showed.
     */
    @Test
    public void bindCardThreeShowsStoredRecommendationAndRotates() {
        BaseApplication app = BaseApplication.getInstance();
        Context c = app;
        FrameLayout card = new FrameLayout(c);
        // The image is never asserted; it is there so the binder finds every view it looks for.
        add(card, new ImageView(c), R.id.card_three_primary_image);
        TextView title = (TextView) add(card, new TextView(c), R.id.card_three_install_title);
        TextView content = (TextView) add(card, new TextView(c), R.id.card_three_install_content);
        TextView install = (TextView) add(card, new TextView(c), R.id.card_three_install);
        View button = add(card, new LinearLayout(c), R.id.card_three_button);

        // Seeding 4 puts the binder at the last index, so reading it shows the wrap to 0.
        app.putIntPref("RECMD_KEY", 4);
        RecommendCards.bindCardThree(c, card);

        assertEquals(c.getString(R.string.recommend_puzzle_title), title.getText().toString());
        assertEquals(c.getString(R.string.recommend_puzzle_content), content.getText().toString());
        assertEquals(c.getString(R.string.ui_install_free), install.getText().toString());
        // The default -1 can never be a valid index, so a missing preference fails the assert
        // instead of passing as 0.
        assertEquals(0, app.getIntPref("RECMD_KEY", -1));

        // An empty frame gives the binder none of its views, yet the shared index still moves from
        // 0 to 1.
        RecommendCards.bindCardOne(c, new FrameLayout(c));
        assertEquals(1, app.getIntPref("RECMD_KEY", -1));

        // The click comes after the index has moved to 1, yet still opens the puzzle app. So the
        // listener keeps the recommendation shown at bind time rather than rereading the index.
        button.performClick();
        // startActivity on the application context is recorded by its shadow, not by any activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=blockpuzzle.puzzle.game.relax"),
                started.getData());
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        // Masking checks only that NEW_TASK is set, which starting from a non-activity context
        // needs; other flags may also be present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
