/*
 * Builds the file-analysis popup activity, checks its three texts against string resources, and
 * clicks the analyse text to see it start storage analysis and finish itself. Comparing against
 * getString keeps the assertions tied to the resources instead of to fixed wording.
 */
package com.velvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import base.android.BaseApplication;

import com.cyraren.applocker.R;
import com.velvatra.occupancy.StorageAnalysisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityFileAnalysisDialogTest {

    /** The popup says what it offers, and its analyse button opens storage analysis. */
    @Test
    public void analyseOpensStorageAnalysis() {
        ActivityFileAnalysisDialog dialog = Robolectric.buildActivity(ActivityFileAnalysisDialog.class).setup().get();
        assertEquals(dialog.getString(R.string.file_analysis_message), ((TextView) dialog.findViewById(R.id.title_name)).getText().toString());
        assertEquals(dialog.getString(R.string.file_analysis_never), ((TextView) dialog.findViewById(R.id.tv_never)).getText().toString());

        TextView analyse = dialog.findViewById(R.id.tv_tips);
        assertEquals(dialog.getString(R.string.file_analysis_open), analyse.getText().toString());
        // The click listener runs inside performClick, so the started intent and the finishing
        // flag are set before the next lines read them.
        analyse.performClick();
        assertEquals(StorageAnalysisActivity.class.getName(),
                Shadows.shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
