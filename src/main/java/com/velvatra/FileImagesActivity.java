/*
 * Hosts FileImagesFragment for one image folder, passing the folder name and directory from the
 * launching intent as fragment arguments. The title shows the folder name, or a selection count
 * while ImageCountEvent reports a positive count. Both back paths first ask the fragment to
 * consume the press.
 */
package com.velvatra;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.event.ImageCountEvent;

import de.greenrobot.event.EventBus;

public class FileImagesActivity extends BaseTitlebarFragmentActivity
{
	/**
	 * Intent extra keys, also reused as the fragment's argument keys.
	 */
	public static final String IMAGE_FOLDER_NAME = "file_image_folder_name";
	public static final String IMAGE_FOLDER_DIR = "file_image_folder_dir";
	/**
	 * Tag for finding a fragment restored after recreation, so onCreate adds no second one.
	 */
	public static final String FRAGMENT_TAG = "ImageFragment";
	private String title;
	private String mFolderDir;
	private FileImagesFragment mFragment;

	@Override
	public String getTrackModule()
	{
		return FileImagesActivity.class.getSimpleName();
	}

	@Override
	public boolean isTrackEnabled()
	{
		return false;
	}

	@Override
	public void onBackPressed()
	{
		// The fragment gets first chance at back; the activity handles it only when pressBack
		// returns false.
		if (!mFragment.pressBack())
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra(IMAGE_FOLDER_NAME);
		mFolderDir = getIntent().getStringExtra(IMAGE_FOLDER_DIR);
		// Falls back to the generic photo title when the name extra is missing or empty.
		title = TextUtils.isEmpty(name) ? getResources().getString(
				R.string.file_photo) : name;
		setTitle(title);
		setContentView(R.layout.file_images_activity);
		// Reuses a fragment restored under FRAGMENT_TAG; only when none exists is one created with
		// the title and directory as arguments.
		mFragment = (FileImagesFragment) getSupportFragmentManager()
				.findFragmentByTag(FRAGMENT_TAG);
		if (mFragment == null)
		{
			mFragment = new FileImagesFragment();
			Bundle bundle = new Bundle();
			bundle.putString(IMAGE_FOLDER_NAME, title);
			bundle.putString(IMAGE_FOLDER_DIR, mFolderDir);
			mFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.file_category_main, mFragment, FRAGMENT_TAG)
					.commitAllowingStateLoss();
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ImageCountEvent event)
	{
		try
		{
			int alreadySelectCount = event.getCount();
			// A positive count puts the formatted selection count in the title; zero or less
			// restores the folder title.
			if (alreadySelectCount > 0)
			{
				updateTitle(String.format(getString(R.string.file_select_count),
						alreadySelectCount + ""));
			}
			else
			{
				updateTitle(title);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTitlebarBackClick(View backView)
	{
		// Returns false when the fragment consumes the back press, true otherwise.
		return !(Build.VERSION.SDK_INT > 4 && mFragment.pressBack());
	}

}
