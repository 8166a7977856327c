/*
 * Hosts a FileDocumentTypeFragment for the document type code passed in the KEY_DOCUMENT_TYPE
 * extra, titled by that type. The fragment receives the same code as an argument, and both back
 * paths ask its pressBack first. A SelectionCountEvent swaps the title for a selection count and
 * restores the type title when the count returns to zero.
 */
package com.velvatra;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.event.SelectionCountEvent;

import de.greenrobot.event.EventBus;

public class FileDocumentTypeActivity extends BaseTitlebarFragmentActivity {

    public static final String FRAGMENT_TAG = "DocumentFragment";

    private FileDocumentTypeFragment mFragment;

    private String title;

    @Override
    public String getTrackModule() {
        return FileDocumentTypeActivity.class.getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // pressBack returning true means the fragment consumed the press; only otherwise does the
        // activity handle it.
        if (!mFragment.pressBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // -1 is used when the extra is missing, and like any other unknown code it falls through
        // to the final else branch.
        int fileCategoryType = getIntent().getIntExtra(FileDocumentActivity.KEY_DOCUMENT_TYPE, -1);
        if (fileCategoryType == FileDocumentActivity.DOCUMENT_FILE_TYPE_DOCX) {
            title = getString(R.string.name_document_docx);
        } else if (fileCategoryType == FileDocumentActivity.DOCUMENT_FILE_TYPE_EXCEL) {
            title = getString(R.string.name_document_excel);
        } else if (fileCategoryType == FileDocumentActivity.DOCUMENT_FILE_TYPE_PPT) {
            title = getString(R.string.name_document_ppt);
        } else if (fileCategoryType == FileDocumentActivity.DOCUMENT_FILE_TYPE_TXT) {
            title = getString(R.string.name_document_txt);
        } else if (fileCategoryType == FileDocumentActivity.DOCUMENT_FILE_TYPE_PDF) {
            title = getString(R.string.name_document_pdf);
        } else {
            title = getString(0);
        }
        setTitle(title);
        setContentView(R.layout.activity_file_select);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is reused instead of adding a second copy; arguments are set only on a newly
        // created fragment.
        mFragment = (FileDocumentTypeFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = new FileDocumentTypeFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(FileDocumentActivity.KEY_DOCUMENT_TYPE, fileCategoryType);
            mFragment.setArguments(arguments);
            fm.beginTransaction().add(R.id.container, mFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A count of 3 is formatted into file_select_num; zero or less restores the type title saved
     * in onCreate.
     */
    public void onEventMainThread(SelectionCountEvent event) {
        try {
            int selectNum = event.getCount();
            if (selectNum > 0) {
                String t = String.format(getString(R.string.file_select_num), "" + selectNum);
                updateTitle(t);
            } else {
                updateTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTitlebarBackClick(View backView) {
        // On API level 4 or lower this returns true without asking the fragment; otherwise it
        // returns true only when the fragment did not consume the back press.
        return Build.VERSION.SDK_INT <= 4 || !mFragment.pressBack();
    }

    @Override
    public boolean isTrackEnabled() {
        return false;
    }
}
