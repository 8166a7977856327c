/*
 * Drives the lock window's tools page when the locked file manager is offered for a reward and no
 * reward ad is available. Setup shows the offer dialog at once, and accepting it must close the
 * dialog without unlocking anything. The file row is then found through
 * FunctionActivityTest.titles and tapped, to show it still opens nothing.
 */
package com.cyraren.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.FileManagerMainActivity;

import java.util.ArrayList;
import java.util.List;

import lanbetra.luckad.ad.AdTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FunctionActivityLockTest {

    /**
     * The tools page of the lock window offers the locked file manager for a reward; with no
     * reward ad, accepting grants nothing: the feature stays locked and its row opens nothing.
     */
    @Test
    public void rewardOfferWithoutAdKeepsFeatureLocked() {
        // Records a time under this key before any screen is built, the same step the other
        // ad-aware tests take.
        AdTimeUtil.saveTime("CHK_AD_KEY");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // an unlocked row would open at once
        FunctionActivityLock tools = Robolectric.buildActivity(FunctionActivityLock.class).setup().get();
        // The offer is the latest dialog Robolectric saw, shown during setup with no user action.
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(tools.getString(R.string.file_manage),
                ((TextView) offer.getCustomView().findViewById(R.id.tv_text_title)).getText().toString());

        offer.getActionButton(DialogAction.POSITIVE).performClick();
        // Lets anything the positive button posted run before the dialog and the lock state are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isShowing());
        assertTrue(FileManagerMainActivity.isFileLocked());

        ListView list = tools.findViewById(R.id.list);
        List<View> rows = new ArrayList<>();
        List<String> titles = FunctionActivityTest.titles(list, rows);
        // titles and rows come back index-aligned, so the title's index picks its clickable row.
        View file = rows.get(titles.indexOf(tools.getString(R.string.main_file_analysis)));
        // The summary is a sibling of the clickable row, so it is looked up from the row's parent.
        assertEquals(tools.getString(R.string.result_duplicate_photo_content_locked),
                ((TextView) ((View) file.getParent()).findViewById(R.id.result_item_summary)).getText().toString());
        file.performClick();
        // With storage permission granted, null here can only mean the locked row refused to open.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
