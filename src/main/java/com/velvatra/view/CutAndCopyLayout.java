/*
 * A directory-only picker used as the destination for cut and copy. On inflation, initViews wires
 * the views and calls refreshList, which lists one or two storage roots and enters the root
 * directly when there is only one. Navigation goes through setPath and startLoading, which runs a
 * DirectoryScanner whose handler receives message 500, refills fileHolders, optionally sorts it
 * and flips from the loading view to the list. getDestinationPath returns the directory being
 * shown. While attached, the view listens on EventBus and refreshes the adapter on
 * DataChangedEvent.
 */
package com.velvatra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.velvatra.FileListAdapter;
import com.velvatra.dialogs.RefreshEvent;
import com.velvatra.files.DirectoryScanner;
import com.velvatra.files.FileHolder;
import com.velvatra.files.FileScanResult;
import com.velvatra.iconicdroid.FileIconFactory;
import com.velvatra.util.MimeTypeRegistry;
import com.velvatra.util.SettingsPrefs;
import com.manager.loader.IconLoader;
import com.manager.loader.R;

import base.util.CustomToast;
import base.util.DensityUtil;
import base.util.FileUtil;
import base.util.PrefStore;
import base.util.format.StoragePathUtils;

import base.skin.event.DataChangedEvent;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CutAndCopyLayout extends LinearLayout {

	public static class NameComparator implements Comparator<FileHolder> {
		@Override
		public int compare(FileHolder object1, FileHolder object2) {
			return String.CASE_INSENSITIVE_ORDER.compare(object1.getName(),
					object2.getName());
		}
	};
	
	public static class ModifiedTimeComparator implements Comparator<FileHolder> {

		@Override
		public int compare(FileHolder object1, FileHolder object2) {
			 // Newer files sort first because a later lastModified gives a positive difference and
			 // returns -1. For example, times 2000 and 1000 give diff 1000, so the first holder
			 // comes earlier. Only the sign of the long difference is used, so it is never cast to
			 // int.
			 long diff = object1.getFile().lastModified() - object2.getFile().lastModified();
	            if(diff > 0)
	                return -1;
	            if(diff == 0)
	                return 0;
	            else
	                return 1;  
		}

		@Override
		public boolean equals(Object object) {
			return true;
		}
	
	};
	
	// 1: sort by name, 2: sort by modification date
	private int sortType = 0;
	
	/**
	 * The storage path StoragePathUtils returns for true; it is used as the optional second root
	 * and returned by getSdCardPath.
	 */
	private String rootPath;

	Context context;

	private ViewFlipper flipper;
	private TextView pathTitle;
	PathBar pathBar;
	private ListView listView;
	FileListAdapter adapter;
	
	/**
	 * Null while the root list is shown, because buildRootHolders clears it. setPath changes it
	 * only to an existing directory.
	 */
	private String path;
	
	DirectoryScanner fileLoadTask;
	
	/**
	 * Built without a Looper argument, so it delivers messages on the looper of the thread that
	 * calls createFileLoadTask.
	 */
	private class FileListHandler extends Handler {

		public void handleMessage(Message message) {
			try {
				switch (message.what) {
				case 500:
					FileScanResult result = (FileScanResult) message.obj;
					fileHolders.clear();
					// Duplicates, plain files and selected files are appended in that order. The
					// order is kept unless sortType is 1 (name) or 2 (newest first), as read from
					// the file_search_type preference.
					fileHolders.addAll(result.duplicates);
					fileHolders.addAll(result.files);
					fileHolders.addAll(result.selectedFiles);
					if(sortType == 1){
						Collections.sort(fileHolders, new NameComparator());
					} else if(sortType == 2){
						Collections.sort(fileHolders, new ModifiedTimeComparator());
					}
					adapter.notifyDataSetChanged();
					// Selecting position 0 scrolls a reused list back to the top after each
					// directory change.
					if (fileHolders.size() > 0)
						listView.setSelection(0);
					setFlipperState(false);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public CutAndCopyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public CutAndCopyLayout(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(DataChangedEvent event) {
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}
	
	public final void setPath(File path) {
		if (path.exists() && path.isDirectory())
			this.path = path.getAbsolutePath();
	}
	
	/**
	 * The adapter is built over this same list, so clearing or refilling it followed by
	 * notifyDataSetChanged is how every listing reaches the screen.
	 */
	private ArrayList<FileHolder> fileHolders = new ArrayList<FileHolder>();
	
	public final String getDestinationPath() {
		return path;
	}
	
	final void openIfDirectory(FileHolder item) {
		if (!item.getFile().exists())
			return;
		
		if (item.getFile().isDirectory())
			navigateTo(item);
	}
	
	protected DirectoryScanner createFileLoadTask() {
		// Requires path to be non-null, so it must follow a setPath that accepted a directory; the
		// root list state leaves path null.
		fileLoadTask = new DirectoryScanner(new File(path), context, new FileListHandler(), MimeTypeRegistry.getInstance(context), "", "", false, true);
		return fileLoadTask;
	}
	
	protected void navigateTo(FileHolder item) {
		// Opening the directory already shown does nothing. If setPath rejects a vanished target,
		// path stays unchanged and the current directory is simply reloaded.
		if (item.getFile().getAbsolutePath().equals(getDestinationPath()))
			return;
		
		setPath(item.getFile());
		startLoading();
	}
	
	public void startLoading() {
		if (fileLoadTask != null && fileLoadTask.isRunning())
			fileLoadTask.cancel();
		
		fileLoadTask = null;
		// Child 0 is the loading view; the handler switches to child 1 once the scan result
		// arrives.
		setFlipperState(true);
		createFileLoadTask().start();
		adapter.clearChildCounts();
	}
	
	private void setFlipperState(boolean loading) {
		flipper.setDisplayedChild(loading ? 0 : 1);
	}
	
	/**
	 * pathBar and the adapter must exist before refreshList runs, because buildRootHolders resets
	 * pathBar and the root list is shown through the adapter.
	 */
	private void initViews() {
		sortType = new SettingsPrefs(context).getInt("file_search_type", 0);
		flipper = (ViewFlipper) findViewById(R.id.frame_flipper);
		pathTitle = (TextView) findViewById(R.id.path_title);
		pathTitle.setTextColor(IconLoader.getInstance().getColor(R.color.folder_index_item_color));
		pathTitle.setOnClickListener(new PathTitleClickListener(this));

		pathBar = (PathBar) findViewById(R.id.title_bar);
		
		listView = (ListView) findViewById(R.id.list_view);
		listView.setEmptyView(findViewById(R.id.empty_view));
		listView.setOnScrollListener(new ScrollListener(this));
		listView.requestFocus();
		listView.requestFocusFromTouch();
		pathBar.setOnDirectoryChangedListener(new DirectoryChangeListener(this));
	
		adapter = new FileListAdapter(fileHolders, context);
		adapter.setHorizontalPadding(DensityUtil.dpToPx(context, 5f));
		adapter.setOnlyDirectories(true);
		adapter.setCompactMode(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		setFlipperState(false);
		refreshList();
	}
	
	/**
	 * 21 is the Lollipop API level. Together with KITKAT (19), it brackets the releases on which
	 * the second root is skipped.
	 */
	private final int API_L = 21;

	/**
	 * With a single root, the picker enters it straight away and shows the path bar. With two
	 * roots, it shows the root list and posts a full RefreshEvent.
	 */
	private void refreshList(){
		buildRootHolders();
		if (fileHolders.size() == 1) {
			FileHolder item = fileHolders.get(0);
			openIfDirectory(item);
			if (pathBar.getVisibility() != View.VISIBLE)
				pathBar.setVisibility(View.VISIBLE);
			showPath(item);
		} else {
			adapter.notifyDataSetChanged();
			RefreshEvent e = new RefreshEvent();
			e.fullRefresh = true;
			EventBus.getDefault().post(e);
		}
	}
	
	/**
	 * Resumes thumbnail loading in the adapter; notifyAdapterChanged below pauses it.
	 */
	final void refreshAdapter() {
		adapter.resumeThumbnails();
	}

	final void notifyAdapterChanged() {
		adapter.pauseThumbnails();
	}
	
	public void showPath(FileHolder item) {
		if (pathBar == null)
			openIfDirectory(item);
		else
			pathBar.setCurrentPath(item.getFile());
	}
	
	/**
	 * Each call returns to the root level by clearing path, hiding and resetting the path bar, and
	 * rebuilding the holders. The first root falls back to "/" when no user storage path is found.
	 */
	private void buildRootHolders() {
		path = null;
		pathBar.setVisibility(View.INVISIBLE);
		pathBar.reset();
		String userPath = StoragePathUtils.getStoragePath(context, false);
		rootPath = StoragePathUtils.getStoragePath(context, true);
		fileHolders.clear();
		Drawable dir = FileIconFactory.getFileIcon(context, "14");

		if (!TextUtils.isEmpty(userPath))
			fileHolders.add(new FileHolder(new File(userPath), dir, context));
		else
			fileHolders.add(new FileHolder(new File("/"), dir, context));
		
		// The second root is added unless the device is on API 19 or 20, or rootPath is empty. For
		// example, SDK 19 never adds it, while SDK 23 with a non-empty rootPath does.
		if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT < API_L
				|| TextUtils.isEmpty(rootPath))) {
			fileHolders.add(new FileHolder(new File(rootPath), dir, context));
		}
	}
	
	/**
	 * Unlike refreshList, this always shows the root list, even when there is only one root.
	 */
	final void reloadFiles() {
		buildRootHolders();
		adapter.notifyDataSetChanged();
		RefreshEvent e = new RefreshEvent();
		e.fullRefresh = true;
		EventBus.getDefault().post(e);
	}
	
	public String getSdCardPath() {
		return rootPath;
	}
	
	/**
	 * Below Lollipop, every path is accepted. From Lollipop on, the first stored storage entry is
	 * the allowed root: a path containing it anywhere as a substring is allowed if that root is
	 * writable. A failed check or a path outside the root clears the stored SD card URI and
	 * returns false.
	 */
	public static boolean isPathAllowed(Context c, String path) {
		// If we aren't on Lollipop, then we always have full access
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return true;

		// Without any allowed root there is no access
		if (PrefStore.getStorageList(c.getApplicationContext()).length == 0)
			return false;

		String root = FileUtil.getFullPath(PrefStore.getStorageList(c)[0], c.getApplicationContext());

		if (path.contains(root)) {
			try {
				return FileUtil.isWritable(new File(root), c);
			} catch (Exception e) {
				PrefStore.setSdCardUri(c, "");
				return false;
			}
		} else {
			// Path lies outside the allowed root: reset it and tell the user
			PrefStore.setSdCardUri(c, "");
			// The rejected path is formatted into the defaultfstype string shown in the toast.
			CustomToast.show(c, c.getResources().getString(R.string.defaultfstype, path), Toast.LENGTH_SHORT);
			return false;
		}

	}
}
