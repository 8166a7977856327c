/*
 * Shows image folders as a grid of cover thumbnails labelled with name and image count, and opens
 * FileImagesActivity for a tapped folder. Each onResume starts a LoadFolderTask unless one is
 * running. Its onPreExecute shows the loading view, reads the cover sort order and clears
 * mDirItems; doInBackground runs FileCategoryIndex's image scan under mTaskId; onPostExecute sorts
 * mDirItems by name and attaches a new FolderAdapter. SPAN_COUNT drives the layout manager, the
 * spacing decoration and the adapter's cell sizing. onDestroy detaches the scan listener, stops
 * the scan for mTaskId and cancels the task.
 */
package com.velvatra;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.skin.event.DataChangedEvent;
import base.android.view.CommonEmptyView;
import base.util.PrefUtils;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.util.FileCategoryIndex;
import com.velvatra.view.NpaGridLayoutManager;
import com.iconics.view.IconicsImageView;
import com.manager.loader.IconLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.UUID;

public class FileImageDirActivity extends BaseTitlebarFragmentActivity
{
	/**
	 * Column count, 2 by default and set to 5 in onCreate when mIsLand, before the decoration,
	 * layout manager and adapter read it.
	 */
	private int SPAN_COUNT = 2;

	private CommonEmptyView mEmptyLayout;
	private boolean mIsLand = false;
	private LoadFolderTask mGetImageDirTask;
	private LinearLayout mLoadingLayout;
	private RecyclerView mRecyclerView;
	private FolderAdapter mCustomAdapter;
	/**
	 * Folders shown in the grid; created in onCreate, cleared at each task start, and handed to
	 * FolderAdapter after sorting.
	 */
	ArrayList<FolderInfo> mDirItems;

	/**
	 * Random ID created once per activity instance; passed to scanImages and setStopped so
	 * onDestroy stops only this instance's scan.
	 */
	private String mTaskId;

	/**
	 * Swaps the spinner and the list; the empty view appears only when loading has ended with no
	 * folders. It reads mDirItems, so it must not run before onCreate.
	 */
	private void setLoading(boolean loading)
	{
		mLoadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
		mRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);

		if (loading)
		{
			mEmptyLayout.setVisibility(View.GONE);
		}
		else
		{
			mEmptyLayout.setVisibility(mDirItems.isEmpty() ? View.VISIBLE
					: View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setTitle(R.string.file_photo);
		setContentView(R.layout.file_imagedir_activity);

		// mIsLand is true only when PrefUtils reports orientation 0, which widens the grid to five
		// columns.
		mIsLand = PrefUtils.getScreenOrientation(this) == 0;

		if (mIsLand)
		{
			SPAN_COUNT = 5;
		}

		mLoadingLayout = (LinearLayout) findViewById(R.id.empty_loading);
		mEmptyLayout = (CommonEmptyView) findViewById(R.id.layout_empty);
		mRecyclerView = (RecyclerView) findViewById(R.id.simple_dir_list);
		mDirItems = new ArrayList<FolderInfo>();
		// Decoration and layout manager both get SPAN_COUNT so the per-column insets match the
		// grid's columns.
		mRecyclerView.addItemDecoration(new SpacingDecoration(SPAN_COUNT,
				getResources().getDimensionPixelOffset(R.dimen.file_05dp), true));
		mRecyclerView
				.setLayoutManager(new NpaGridLayoutManager(getContext(), SPAN_COUNT));
		mTaskId = UUID.randomUUID().toString();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Detaches the scan listener, then stops the scan tagged with mTaskId and cancels the
		// task, passing true so its worker thread may be interrupted.
		FileCategoryIndex.getInstance().setImageListener(null);
		FileCategoryIndex.getInstance().setStopped(true, mTaskId);
		if (mGetImageDirTask != null)
		{
			mGetImageDirTask.cancel(true);
		}
	}

	/**
	 * Redraws the grid when a DataChangedEvent arrives on the main thread; before the first load
	 * finishes there is no adapter and nothing happens.
	 */
	public void onEventMainThread(DataChangedEvent event)
	{
		try
		{
			if (mCustomAdapter != null)
			{
				mCustomAdapter.notifyDataSetChanged();
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Rescans on every resume, but a resume during a running load does not start a second scan
		// over the same list.
		if (mGetImageDirTask != null
				&& mGetImageDirTask.getStatus() == ModernAsyncTask.Status.RUNNING)
		{
			return;
		}
		mGetImageDirTask = new LoadFolderTask();
		mGetImageDirTask.execute();
	}

	@Override
	public String getTrackModule()
	{
		return "v8_fm_images";
	}

	@Override
	public boolean isTrackEnabled()
	{
		return true;
	}

	/**
	 * One grid entry: cover file for the thumbnail, display name, directory passed on click, and
	 * image count shown in the label.
	 */
	class FolderInfo
	{
		File cover;
		String name;
		String dirPath;
		int count;
	}

	/**
	 * Must be created and executed on the main thread, since onPreExecute and onPostExecute touch
	 * views and mDirItems.
	 */
	class LoadFolderTask extends ModernAsyncTask<Void, Void, Void>
	{
		final FileImageDirActivity activity = FileImageDirActivity.this;
		HashMap<String, String> dirNames = new HashMap<String, String>();
		HashMap<String, FolderInfo> folderByPath = new HashMap<String, FolderInfo>();

		private LoadFolderTask()
		{
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			setLoading(true);
			// Reads the preference that decides which file selectFile keeps as cover, before the
			// scan starts.
			sortOrder = FileCategoryIndex.getSortOrder(getContext(),
					"key_file_images_sort");
			mDirItems.clear();
			// Registers a DirScanCallback bound to this task with the index before doInBackground
			// begins scanning.
			FileCategoryIndex.getInstance().setImageListener(new DirScanCallback(this));
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs the index's image scan on the worker thread for this activity, tagged with
			// mTaskId.
			FileCategoryIndex.getInstance().scanImages(FileImageDirActivity.this,
					mTaskId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			setLoading(false);
			// Sorts folders case-insensitively by name, then replaces the adapter so the grid
			// shows the whole sorted list at once.
			Collections.sort(mDirItems, new NameComparator());
			mCustomAdapter = new FolderAdapter(mDirItems);
			mRecyclerView.setAdapter(mCustomAdapter);
		}

		/**
		 * Set in onPreExecute: 0 picks covers by name, 1 by modification time, any other value
		 * keeps file1.
		 */
		int sortOrder;

		// Picks which of two files serves as the folder cover, based on the sort order
		File selectFile(File file1, File file2)
		{
			// Name order keeps the case-insensitively smaller name, with file2 winning ties;
			// "a.jpg" against "B.jpg" keeps a.jpg.
			if (sortOrder == 0)
			{
				if (String.CASE_INSENSITIVE_ORDER.compare(file1.getName(),
						file2.getName()) >= 0)
				{
					return file2;
				}
				return file1;
			}
			else if (sortOrder == 1)
			{
				// Time order keeps the newer file and returns file2 on equal times; 2000 against
				// 1000 ms gives 1000 > 0 and keeps file1.
				if (file1.lastModified() - file2.lastModified() > 0)
				{
					return file1;
				}
				return file2;
			}
			return file1;
		}

		/**
		 * Case-insensitive folder order, so "alpha" sorts before "Beta".
		 */
		private class NameComparator implements Comparator<FolderInfo>
		{
			@Override
			public int compare(FolderInfo _this, FolderInfo _rhs)
			{
				return String.CASE_INSENSITIVE_ORDER.compare(_this.name,
						_rhs.name);
			}
		}

	}

	static class FolderViewHolder extends RecyclerView.ViewHolder
	{
		public View itemView;
		public IconicsImageView coverView;
		public TextView nameView;

		public FolderViewHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			coverView = (IconicsImageView) itemView.findViewById(R.id.simple_icon);
			nameView = (TextView) itemView.findViewById(R.id.simple_name);
			// Label background is set once per holder from IconLoader's shade_black_low colour,
			// not on each bind.
			nameView.setBackgroundColor(IconLoader.getInstance().getColor(R.color.shade_black_low));
			this.itemView.getViewTreeObserver().addOnGlobalLayoutListener(
					new LayoutListenerRemover(this));
		}
	}

	private class FolderAdapter extends RecyclerView.Adapter<FolderViewHolder>
	{

		private ArrayList<FolderInfo> items;

		/**
		 * Column count captured when the adapter is built and used by the cell size formula in
		 * onCreateViewHolder.
		 */
		public final int spanCount = SPAN_COUNT;

		public FolderAdapter(ArrayList<FolderInfo> items)
		{
			this.items = items;
		}

		@Override
		public void onBindViewHolder(FolderViewHolder holder, int position)
		{
			FolderInfo folder = items.get(position);
			// Picasso loads the cover scaled to fit and center-cropped, showing the default image
			// background until it arrives.
			RequestCreator request = Picasso
					.with(getContext()).load(folder.cover);
			request.fit();
			request.centerCrop();
			request.placeholder(IconLoader.getInstance().getDrawable(R.color.default_img_bg));
			request.into(holder.coverView);
			holder.nameView.setTextColor(IconLoader.getInstance().getColor(R.color.white));
			// Label reads like "Camera (12)": folder name followed by image count.
			holder.nameView.setText(folder.name + " (" + folder.count
					+ ")");

			// A fresh listener per bind ties clicks to the folder now bound to this recycled
			// holder.
			holder.itemView.setOnClickListener(new FolderClickListener(folder,
					position));
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		@Override
		public FolderViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType)
		{
			View view = LayoutInflater
					.from(parent.getContext()).inflate(
							R.layout.file_imagedir_item, parent, false);

			ImageView cover = (ImageView) view.findViewById(R.id.simple_icon);
			TextView name = (TextView) view.findViewById(R.id.simple_name);

			// Cell size derived from the list width and the number of columns
			int l = (int) ((mIsLand ? (parent.getMeasuredWidth() - 6 * spanCount)
					/ 5.0f
					: (parent.getMeasuredWidth() - 3 * spanCount) / 2.0f));

			ViewGroup.LayoutParams llp = cover.getLayoutParams();
			// Cover gets four fifths of the cell height, e.g. 537 - 107 = 430 px, while the label
			// and the cell keep the full 537.
			llp.height = l - (l / 5);
			cover.setLayoutParams(llp);

			ViewGroup.LayoutParams Tlp = name.getLayoutParams();
			Tlp.height = l;
			name.setLayoutParams(Tlp);

			ViewGroup.LayoutParams vlp = view.getLayoutParams();
			vlp.height = l;
			view.setLayoutParams(vlp);

			return new FolderViewHolder(view);
		}

	}

	private class FolderClickListener implements View.OnClickListener
	{
		FolderInfo folder;
		int position;

		public FolderClickListener(FolderInfo folder, int position)
		{
			this.folder = folder;
			this.position = position;
		}

		@Override
		public void onClick(View v)
		{
			try
			{
				// Opens FileImagesActivity with this folder's name and directory as extras; any
				// exception while launching is dropped.
				Intent intent = new Intent();
				intent.setClass(getContext(), FileImagesActivity.class);
				intent.putExtra(FileImagesActivity.IMAGE_FOLDER_NAME, folder.name);
				intent.putExtra(FileImagesActivity.IMAGE_FOLDER_DIR, folder.dirPath);
				startActivity(intent);
			}
			catch (Exception e)
			{
			}
		}
	}

	private class SpacingDecoration extends RecyclerView.ItemDecoration
	{

		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public SpacingDecoration(int spanCount, int spacing, boolean includeEdge)
		{
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
				RecyclerView.State state)
		{
			int position = parent.getChildAdapterPosition(view);
			// Column is the adapter position modulo the column count.
			int column = position % spanCount;
			if (includeEdge)
			{
				// Each cell's left and right insets sum to spacing, and adjacent insets do too:
				// spacing 10 and two columns give column 0 left 10, right 5 and column 1 left 5,
				// right 10.
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;
				// Only the first row gets a top inset; every row gets a bottom one, so rows sit
				// spacing apart.
				if (position < spanCount)
				{
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
			}
			else
			{
				// Without edges, outer sides get 0 and inner gaps sum to spacing: spacing 10 and
				// two columns give column 0 left 0, right 5 and column 1 left 5, right 0.
				outRect.left = column * spacing / spanCount;
				outRect.right = spacing - (column + 1) * spacing / spanCount;
				if (position >= spanCount)
				{
					outRect.top = spacing;
				}
			}
		}
	}

}
