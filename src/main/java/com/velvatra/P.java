/*
 * Lists files in a RecyclerView with loading and empty states, name or time sorting, and
 * multi-select driving an operation bar. refresh starts a FileLoadTask unless one is running; its
 * onPreExecute shows the loading view, clears the lists and leaves selection mode, and its
 * onPostExecute builds a new FileListAdapter over the fragment's own files list and hands it to
 * the operation view. Because the adapter shares that list, sorting reorders the rows directly and
 * only needs notifyDataSetChanged. Selection lives in each FileHolder's checked flag, and
 * updateSelectionUi switches the select, menu and operation views by the selected count. The lists
 * and views created in onViewCreated are used by every later step, so it must run before refresh.
 */
package com.velvatra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.files.FileHolder;
import com.velvatra.util.FileOpener;
import com.velvatra.util.FileScanner;
import com.velvatra.util.MimeIconManager;
import com.velvatra.view.FileOperationLayout;
import com.iconics.view.IconicsTextView;
import com.cyraren.applocker.R;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public class P extends BaseFragment implements Refreshable {
	private LinearLayout loadingView;
	private LinearLayout emptyView;
	private RecyclerView recyclerView;
	ThumbnailLoader thumbnailLoader;
	FileListAdapter adapter;
	/**
	 * The same list object is given to every FileListAdapter, so clearing or sorting it here
	 * changes what the adapter shows.
	 */
	private ArrayList<FileHolder> files;
	/**
	 * Absolute paths of existing image files in current sort order; rebuilt by sortFiles and
	 * cleared at the start of each load.
	 */
	private ArrayList<String> imagePaths;
	private MimeIconManager fileSettings;
	private FileLoadTask loadTask;
	/**
	 * Child count per File, filled lazily while binding rows; the load task does not clear it, so
	 * entries survive refreshes.
	 */
	private HashMap<File, Integer> childCountCache;
	/**
	 * A fresh random id per created view, passed to FileScanner when cancelling in W().
	 */
	private String requestId;
	/**
	 * 0 sorts by name and 1 by time, matching the sort dialog's item order; it is also the
	 * dialog's preselected index and is stored under "key_file_recent_sort".
	 */
	private int sortOrder;
	private IconicsTextView selectView;
	private IconicsTextView menuView;
	private SelectAllClickListener selectAllListener;
	private FileOperationLayout operationView;

	/**
	 * While loading, the list and menu are hidden; afterwards the empty view appears only if files
	 * is empty, e.g. a finished load with 0 files shows the empty view and an empty list.
	 */
	private void setLoading(boolean isLoading) {
		this.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		this.recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		this.menuView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		if(isLoading) {
			this.emptyView.setVisibility(View.GONE);
		} else {
			this.emptyView.setVisibility(this.files.isEmpty() ? View.VISIBLE : View.GONE);
		}

	}

	@Override
	public void W() {
		// Cancels scanning for this view's requestId, then the load task and thumbnail loading;
		// the null checks cover calls before the first refresh created them.
		super.W();
		FileScanner.getInstance().setCancelled(true, this.requestId);
		if(this.loadTask != null) {
			this.loadTask.cancel(true);
		}

		if(this.thumbnailLoader != null) {
			this.thumbnailLoader.stop();
		}

	}

	@Override
	public void ba() {
		// Reloads the list each time ba() runs, after the superclass handling.
		super.ba();
		this.refresh();
	}

	@Override
	public void refresh() {
		// A task instance runs only once, so a new one is created per load; while one is RUNNING
		// further calls are dropped instead of queued.
		if(this.loadTask == null || this.loadTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
			this.loadTask = new FileLoadTask();
			this.loadTask.execute(new Void[0]);
		}
	}

	/**
	 * Returns true only when selection mode was actually left, so a caller can tell whether the
	 * event was used; hiding the bar with a count of 0 avoids touching the adapter's file count.
	 */
	public boolean exitSelectionMode() {
		if(this.adapter != null && this.adapter.isSelectionMode()) {
			this.updateSelectionUi(0);
			this.adapter.setSelectionMode(false);
			this.adapter.setAllChecked(false);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Case-sensitive suffix test that only matches all-lowercase or all-uppercase extensions, so
	 * "a.PNG" matches but "a.Png" does not.
	 */
	private boolean isImageFile(String name) {
		return name.endsWith(".jpg") || name.endsWith(".JPG") || name.endsWith(".jpeg") || name.endsWith(".JPEG") || name.endsWith(".png") || name.endsWith(".PNG") || name.endsWith(".gif") || name.endsWith(".GIF") || name.endsWith(".bmp") || name.endsWith(".BMP");
	}

	/**
	 * Sorts the shared list in place and then rebuilds imagePaths in the new order, skipping files
	 * that no longer exist; callers still have to refresh the adapter.
	 */
	private void sortFiles(int sortBy) {
		FileScanner.sort(this.files, sortBy);
		this.imagePaths.clear();

		for(int i = 0; i < this.files.size(); ++i) {
			File f = ((FileHolder)this.files.get(i)).getFile();
			if(f.exists() && this.isImageFile(f.getName())) {
				this.imagePaths.add(f.getAbsolutePath());
			}
		}

	}

	/**
	 * Zero is tested first, so an empty selection always restores the menu; otherwise the icon
	 * shows "select none" when every file is checked and "select all" when only some are, e.g. 3
	 * of 5 checked gives select-all.
	 */
	private void updateSelectionUi(int selectedCount) {
		if(selectedCount == 0) {
			this.selectView.setVisibility(View.GONE);
			this.operationView.setVisibility(View.GONE);
			this.menuView.setVisibility(View.VISIBLE);
		} else if(selectedCount == this.adapter.getFileCount()) {
			this.selectView.setVisibility(View.VISIBLE);
			this.selectView.setText("{FMT_ICON_SELECT_NONE}");
			this.operationView.setVisibility(View.VISIBLE);
			this.operationView.updateState();
			this.menuView.setVisibility(View.GONE);
			// Reported only when the whole list becomes selected.
			Analytics.sendEvent(this.t(), "v8_fm_recent_allcheck");
		} else {
			this.selectView.setVisibility(View.VISIBLE);
			this.selectView.setText("{FMT_ICON_SELECT_ALL}");
			this.operationView.setVisibility(View.VISIBLE);
			this.operationView.updateState();
			this.menuView.setVisibility(View.GONE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The returned view is the one onViewCreated receives and searches for every child view.
		View view = inflater.inflate(R.layout.file_operation_layout, null);
		return view;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		LinearLayout navigationBar = (LinearLayout)v.findViewById(R.id.titlebar_ll);
		navigationBar.setOnClickListener(new BackButtonListener(this));
		this.files = new ArrayList<>();
		this.imagePaths = new ArrayList<>();
		this.childCountCache = new HashMap<>();
		// Restores the last sort choice persisted by SortDialog.
		this.sortOrder = FileScanner.getInt(this.t(), "key_file_recent_sort");
		this.requestId = UUID.randomUUID().toString();
		this.thumbnailLoader = new ThumbnailLoader(this.m());
		this.fileSettings = MimeIconManager.getInstance(this.t());
		this.selectView = (IconicsTextView)v.findViewById(R.id.tv_select);
		this.selectView.setVisibility(View.GONE);
		this.selectAllListener = new SelectAllClickListener();
		this.selectView.setOnClickListener(this.selectAllListener);
		this.menuView = (IconicsTextView)v.findViewById(R.id.tv_menu);
		this.menuView.setOnClickListener(new SortDialogOpenListener(this));
		this.operationView = (FileOperationLayout)v.findViewById(R.id.operation_view);
		this.operationView.setMode(1);
		this.operationView.setVisibility(View.GONE);
		this.loadingView = (LinearLayout)v.findViewById(R.id.ln_loading);
		this.emptyView = (LinearLayout)v.findViewById(R.id.ln_empty);
		this.recyclerView = (RecyclerView)v.findViewById(R.id.recycle_view);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.t()));
		// Scroll handling is attached once here, independent of the adapter that is replaced on
		// each load.
		this.recyclerView.a(new FileListScrollListener(this));
	}

	/**
	 * Lets the inner load task pass this fragment to the operation view.
	 */
	protected BaseFragment getFragment() {
		return this;
	}

	/**
	 * Constructing it builds a single-choice dialog whose two items map to sortOrder 0 and 1,
	 * preselects the current order and registers itself as the selection callback.
	 */
	class SortDialog implements MaterialDialog.ListCallbackSingleChoice {
		public SortDialog() {
			String[] items = new String[]{P.this.d(R.string.file_sort_by_name), P.this.d(R.string.file_sort_by_time)};
			MaterialDialog.Builder builder = new MaterialDialog.Builder(P.this.m());
			builder.d(P.this.d(R.string.file_sort_dialog_title));
			builder.items(items);
			builder.itemsCallbackSingleChoice(P.this.sortOrder, SortDialog.this);
			builder.f();
		}

		@Override
		public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
			if(which == 0) {
				P.this.sortOrder = 0;
				P.this.sortFiles(P.this.sortOrder);
				FileScanner.putInt(P.this.t(), "key_file_recent_sort", 0);
				P.this.adapter.notifyDataSetChanged();
			} else if(which == 1) {
				P.this.sortOrder = 1;
				P.this.sortFiles(P.this.sortOrder);
				FileScanner.putInt(P.this.t(), "key_file_recent_sort", 1);
				P.this.adapter.notifyDataSetChanged();
			}

			return true;
		}
	}

	/**
	 * Toggles between checking every file and clearing the selection; with 4 files and 2 checked
	 * it checks all 4, with all 4 checked it unchecks them and leaves selection mode.
	 */
	private class SelectAllClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ArrayList<FileHolder> selectedFiles = P.this.adapter.getSelectedFiles();
			if(selectedFiles.size() == P.this.adapter.getFileCount()) {
				P.this.adapter.setAllChecked(false);
				// setSelectionMode already rebinds, so this branch needs no separate notify.
				P.this.adapter.setSelectionMode(false);
			} else {
				P.this.adapter.setAllChecked(true);
				P.this.adapter.notifyDataSetChanged();
			}

			// Counts again after the change, so clearing gives 0 and brings the menu back.
			P.this.updateSelectionUi(P.this.adapter.getSelectedFiles().size());
		}
	}

	/**
	 * Plain click on a row: toggles its check while selecting, otherwise opens the file.
	 */
	private class FileItemClickListener implements View.OnClickListener {
		FileHolder holder;
		int position;

		public FileItemClickListener(FileHolder holder, int clickedPos) {
			this.holder = holder;
			this.position = clickedPos;
		}

		@Override
		public void onClick(View v) {
			if(P.this.adapter.isSelectionMode()) {
				this.holder.checked = !this.holder.checked;
				int selectedCount = P.this.adapter.getSelectedFiles().size();
				P.this.updateSelectionUi(selectedCount);
				// Unchecking the last file leaves selection mode automatically.
				if(selectedCount == 0) {
					P.this.adapter.setSelectionMode(false);
				}

				P.this.adapter.notifyDataSetChanged();
			} else {
				P.this.selectView.setVisibility(View.GONE);

				try {
					if(this.holder.getFile().isDirectory()) {
						// Directories open in FileManagerActivity with the path, and the name as
						// both locate keyword and title.
						Intent intent = new Intent(P.this.t(), FileManagerActivity.class);
						intent.putExtra("fileUri", this.holder.getFile().getAbsolutePath());
						intent.putExtra("locateKeyword", this.holder.getName());
						intent.putExtra("changeTitle", this.holder.getName());
						P.this.b(intent);
					} else {
						// Opening failures are swallowed by the catch below, so a bad file leaves
						// the screen unchanged.
						FileOpener.open(this.holder.getFile(), P.this.t());
					}
				} catch (Exception ignored) {
				}

			}
		}
	}

	/**
	 * Adapter over the shared files list plus one trailing spacer row; selection state is read
	 * from each FileHolder's checked flag.
	 */
	class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FileSelectionSource {
		ArrayList<FileHolder> files;
		private boolean selectionMode = false;
		/**
		 * -1 keeps the row layout's own padding; any other value replaces left and right padding
		 * and zeroes top and bottom.
		 */
		private int highlightPadding = -1;

		public FileListAdapter(ArrayList<FileHolder> info) {
			this.files = info;
		}

		// The last position is a spacer row below the files
		@Override
		public int getItemViewType(int position) {
			// With 3 files getItemCount is 4, so positions 0 to 2 are type 0 and position 3 is
			// type 1; an empty list still has the spacer.
			return position + 1 == this.getItemCount() ? 1 : 0;
		}

		public int getFileCount() {
			return this.files.size();
		}

		public boolean isSelectionMode() {
			return this.selectionMode;
		}

		public void setSelectionMode(boolean isMode) {
			this.selectionMode = isMode;
			// Rebinds so check boxes appear or disappear on every visible row.
			this.notifyDataSetChanged();
		}

		/**
		 * Only changes the flags; callers rebind when they need the rows redrawn.
		 */
		public void setAllChecked(boolean checked) {
			Iterator iterator = this.files.iterator();

			while(iterator.hasNext()) {
				FileHolder holder = (FileHolder)iterator.next();
				holder.checked = checked;
			}

		}

		@Override
		public ArrayList<FileHolder> getSelectedFiles() {
			ArrayList selectedFiles = new ArrayList();
			Iterator iterator = this.files.iterator();

			while(iterator.hasNext()) {
				FileHolder holder = (FileHolder)iterator.next();
				if(holder.checked) {
					selectedFiles.add(holder);
				}
			}

			return selectedFiles;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			FileViewHolder vh1;
			if(viewType == 0) {
				View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filelist, parent, false);
				vh1 = P.this.new FileViewHolder(v1);
				return vh1;
			} else if(viewType == 1) {
				View v = new View(P.this.t());
				v.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtil.dpToPx(P.this.t(), 56.0F)));
				SpacerViewHolder viewHolder = new SpacerViewHolder(v);
				return viewHolder;
			} else {
				return null;
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof FileViewHolder) {
				FileHolder fileHolder = this.files.get(position);
				FileViewHolder fileViewHolder = (FileViewHolder)holder;
				fileViewHolder.iconView.setTag(fileHolder.getFile().getAbsolutePath());
				if(fileHolder.getFile().isDirectory()) {
					fileViewHolder.iconView.setImageDrawable(fileHolder.getIcon());
				} else {
					P.this.thumbnailLoader.loadThumbnail(fileHolder, fileViewHolder.iconView);
				}

				// Original padding is read before any change so it can be reapplied when
				// highlightPadding is -1.
				int paddingBottom = fileViewHolder.contentLayout.getPaddingBottom();
				int paddingTop = fileViewHolder.contentLayout.getPaddingTop();
				int paddingRight = fileViewHolder.contentLayout.getPaddingRight();
				int paddingLeft = fileViewHolder.contentLayout.getPaddingLeft();
				fileViewHolder.primaryText.setText(fileHolder.getName());
				File file = fileHolder.getFile();
				String sizeText = "";
				// File.list() returns null for regular files and unreadable directories, so those
				// cache 0; files still show their formatted size, while an unreadable directory
				// shows "0 items".
				if(!P.this.childCountCache.containsKey(file)) {
					String[] childPaths = file.list();
					if(childPaths != null) {
						P.this.childCountCache.put(file, childPaths.length);
						if(file.isDirectory()) {
							sizeText = childPaths.length + " " + P.this.t().getString(R.string.items);
						} else {
							sizeText = fileHolder.getFormattedSize(P.this.t(), false);
						}
					} else {
						P.this.childCountCache.put(file, 0);
						if(file.isDirectory()) {
							sizeText = "0 " + P.this.t().getString(R.string.items);
						} else {
							sizeText = fileHolder.getFormattedSize(P.this.t(), false);
						}
					}
				} else if(file.isDirectory()) {
					// A cached count avoids listing the directory again on later binds.
					sizeText = P.this.childCountCache.get(file) + " " + P.this.t().getString(R.string.items);
				} else {
					sizeText = fileHolder.getFormattedSize(P.this.t(), false);
				}

				fileViewHolder.secondaryText.setText(fileHolder.getFormattedDate(P.this.t()));
				fileViewHolder.tertiaryText.setText(sizeText);
				fileViewHolder.checkBox.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);
				// Selecting rows get a selection listener and a checked background; normal rows
				// get open and long-click listeners instead.
				if(this.isSelectionMode()) {
					fileViewHolder.checkBox.setChecked(fileHolder.checked);
					fileViewHolder.contentLayout.setBackgroundResource(fileHolder.checked ? R.drawable.item_selected : R.drawable.item_selector);
					fileViewHolder.itemView.setOnClickListener(new SelectionClickListener(this, fileHolder));
				} else {
					fileViewHolder.contentLayout.setBackgroundResource(R.drawable.item_selector);
					fileViewHolder.itemView.setOnClickListener(P.this.new FileItemClickListener(fileHolder, position));
					fileViewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, position));
				}

				if(this.highlightPadding == -1) {
					fileViewHolder.contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				} else {
					fileViewHolder.contentLayout.setPadding(this.highlightPadding, 0, this.highlightPadding, 0);
				}
			}

		}

		@Override
		public int getItemCount() {
			// One extra row for the spacer.
			return this.files.size() + 1;
		}
	}

	/**
	 * Holds the spacer view, which is never bound.
	 */
	private static class SpacerViewHolder extends RecyclerView.ViewHolder {
		public SpacerViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Looks up each row's child views once so binding can reuse them.
	 */
	private class FileViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		public View contentLayout;
		public ImageView iconView;
		public TextView primaryText;
		public TextView secondaryText;
		public TextView tertiaryText;
		public CheckBox checkBox;

		public FileViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			this.contentLayout = itemView.findViewById(R.id.item_ll);
			this.iconView = (ImageView)itemView.findViewById(R.id.icon);
			this.primaryText = (TextView)itemView.findViewById(R.id.primary_info);
			this.secondaryText = (TextView)itemView.findViewById(R.id.secondary_info);
			this.tertiaryText = (TextView)itemView.findViewById(R.id.tertiary_info);
			this.checkBox = (CheckBox)itemView.findViewById(R.id.checkbox_cb);
		}
	}

	/**
	 * Drives a reload: the UI reset runs before the background step and the new adapter is built
	 * after it.
	 */
	private class FileLoadTask extends ModernAsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			P.this.setLoading(true);
			P.this.files.clear();
			P.this.imagePaths.clear();
			// Leaves selection mode so stale checks do not carry into the reloaded list.
			if(P.this.adapter != null && P.this.adapter.isSelectionMode()) {
				P.this.adapter.setSelectionMode(false);
				P.this.updateSelectionUi(0);
			}

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			P.this.setLoading(false);
			// A new adapter replaces the old one each load, bound to the same files list, and the
			// operation view is handed the new one too.
			P.this.adapter = P.this.new FileListAdapter(P.this.files);
			P.this.recyclerView.setAdapter(P.this.adapter);
			P.this.operationView.setDataAdapter(P.this.getFragment(), P.this.adapter, "v8_fm_recent");
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}
}
