/*
 * Hosts one FileAudioFragment for a folder named in the launching intent and mirrors its selection
 * count in the title bar. onCreate reuses a fragment already restored under FRAGMENT_TAG, or
 * creates one with the title and folder path as arguments. Back presses, both system and title
 * bar, are offered first to the fragment's pressBack, so they leave select mode before closing.
 * SelectionChangedEvent posts from the fragment switch the title between a count and the folder
 * title.
 */
package com.velvatra;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.event.SelectionChangedEvent;

import de.greenrobot.event.EventBus;

public class FileAudiosActivity extends BaseTitlebarFragmentActivity {

    private FileAudioFragment mFragment;
    private String title;
    public static final String FRAGMENT_TAG = "AudioFragment";
    public static final String AUDIO_FOLDER_NAME = "file_audio_folder_name";
    public static final String AUDIO_FOLDER_DIR = "file_audio_folder_dir";
    private String mFolderDir;


    @Override
    public void onBackPressed() {
        if (!mFragment.pressBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String folderName = getIntent().getStringExtra(AUDIO_FOLDER_NAME);
        mFolderDir = getIntent().getStringExtra(AUDIO_FOLDER_DIR);
        // A missing or empty folder name falls back to the generic audio categories label.
        title = TextUtils.isEmpty(folderName) ? getResources().getString(R.string.audio_categories_lable) : folderName;

        setTitle(title);
        setContentView(R.layout.files_audios_activity);

        // After recreation the fragment manager has already restored the tagged fragment with its
        // arguments, so a second one is not added.
        mFragment = (FileAudioFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = new FileAudioFragment();
            Bundle args = new Bundle();
            args.putString(AUDIO_FOLDER_NAME, title);
            args.putString(AUDIO_FOLDER_DIR, mFolderDir);
            mFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.id_fragment, mFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTrackModule() {
        return FileAudiosActivity.class.getSimpleName();
    }

    @Override
    public boolean isTrackEnabled() {
        return false;
    }

    public void onEventMainThread(SelectionChangedEvent event) {
        try {
            int selectedNum = event.getCount();
            if (selectedNum > 0) {
                // A count of 3 formats the selected string with "3"; zero restores the saved
                // folder title.
                updateTitle(String.format(getString(R.string.selected), "" + selectedNum));
            } else {
                updateTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTitlebarBackClick(View view) {
        // Returns false only when the fragment used the press to leave select mode and SDK_INT is
        // above 4.
        if (Build.VERSION.SDK_INT <= 4 || !mFragment.pressBack()) {
            return true;
        }
        return false;
    }
}
