/*
 * Abstract list fragment that shows one directory's contents and rescans it on demand.
 * onViewCreated reads the path and flags from the arguments or saved state, and moves a file path
 * to its parent. It then builds a DirectoryScanner through renewScanner, attaches an adapter over
 * the shared mFiles list, and starts the scan. ScanResultHandler receives each result: it refills
 * mFiles in place, sorts it by mCurrentSort, restores the selection, hides the loading view and
 * calls the subclass hook onDirectoryContentShowed. setPath only changes the fields, and refresh
 * rescans whatever mPath holds.
 */
package com.velvatra.lists;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ViewFlipper;

import base.util.DensityUtil;
import base.util.ui.fragment.BaseListFragment;

import com.velvatra.FileListAdapter;
import com.velvatra.Refreshable;
import com.velvatra.files.DirectoryScanner;
import com.velvatra.files.FileHolder;
import com.velvatra.files.FileScanResult;
import com.velvatra.util.MimeTypeRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import com.velvatra.R;

public abstract class FileListFragment extends BaseListFragment implements Refreshable {

    /**
     * Keys under which onSaveInstanceState stores the path and the file list.
     */
    private static final String INSTANCE_STATE_PATH = "path";
    private static final String INSTANCE_STATE_FILES = "files";
    private ViewFlipper mFlipper;

    protected String mPath;
    /**
     * 上级目录记录，用于焦点定位
     */
    File mPreviousDirectory = null;
    int mPreviousPosition = 0;
    /**
     * When true and mPath still equals mInitialDirectory, pathCheckAndFix leaves mPath as given.
     */
    boolean mFromHomeDownloads = false;

    protected DirectoryScanner mScanner;
    protected String mFilename;
    protected FileListAdapter mAdapter;
    /**
     * The adapter is built on this exact list and the handler mutates it in place, so reassigning
     * it after adapter creation would leave the adapter on the old list.
     */
    protected ArrayList<FileHolder> mFiles = new ArrayList<FileHolder>();
    private File mCurrentDirectory;
    protected String mInitialDirectory;
    /**
     * 1 sorts by name, 2 by date; any other value keeps the scanner's order.
     */
    protected int mCurrentSort = 0;

    /**
     * 确保Filename和Path在各种情况下都是安全的
     */
    private void pathCheckAndFix() {
        // mPath must be non-null here, since new File(null) throws NullPointerException.
        File file = new File(mPath);
        // For example, mPath "/sdcard/a.txt" (not a directory) becomes mFilename "a.txt" and mPath
        // "/sdcard"; the check is skipped only for the unchanged initial path opened from home
        // downloads.
        if (!mPath.equals(mInitialDirectory) || !mFromHomeDownloads) {
            if (!file.isDirectory() && file.getParentFile() != null) {
                mFilename = file.getName();
                mPath = file.getParentFile().getAbsolutePath();
            }
        }
    }

    /**
     * 设置加载状态，便于用户感知
     *
     * @param isLoading
     *            是否加载中
     */
    private void setLoading(boolean isLoading) {
        // Child 0 of the flipper is the loading view and child 1 the list, so the layout must keep
        // that order.
        mFlipper.setDisplayedChild(isLoading ? 0 : 1);
        onLoadingChanged(isLoading);
    }

    /**
     * Both thumbnail toggles use mAdapter, so they are valid only after onViewCreated has created
     * it.
     */
    final void startUpdatingFileIcons() {
        mAdapter.resumeThumbnails();
    }

    final void stopUpdatingFileIcons() {
        mAdapter.pauseThumbnails();
    }

    /**
     * 获取文件名称
     *
     * @return
     */
    public String getFilename() {
        return mFilename;
    }


    public final String getPath() {
        return mPath;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_file_list, null);
    }


    @Override
    public void onDestroy() {

        // Cancelling stops the scanner before the fragment goes away, so no later result reaches a
        // destroyed view.
        if (mScanner != null) {
            mScanner.cancel();
        }

        if (mAdapter != null && mAdapter.thumbnailLoader != null) {
            mAdapter.thumbnailLoader.release();
        }


        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INSTANCE_STATE_PATH, mPath);
        outState.putBoolean("key_from_home_downloads", mFromHomeDownloads);

        // mFilename is not stored here, so after restore it comes only from pathCheckAndFix.
        outState.putParcelableArrayList(INSTANCE_STATE_FILES, mFiles);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        getListView().setOnScrollListener(new FileListScrollListener(FileListFragment.this));

        getListView().requestFocus();
        getListView().requestFocusFromTouch();

        // Blank footer row 56dp high, added below the last list item.
        View emptyView = new View(getContext());
        emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(getContext(), 56.0F)));
        getListView().addFooterView(emptyView);

        mFlipper = (ViewFlipper) view.findViewById(R.id.flipper);

        if (savedInstanceState == null) {
            mPath = getArguments().getString("com.extra.DIR_PATH");
            mFilename = getArguments().getString("com.extra.FILENAME");
            mFromHomeDownloads = getArguments().getBoolean("key_from_home_downloads");
            mInitialDirectory = mPath;
        } else {
            mPath = savedInstanceState.getString(INSTANCE_STATE_PATH);
            // The restored list becomes mFiles before the adapter is built, so the adapter shows
            // it until the new scan replaces it.
            mFiles = savedInstanceState.getParcelableArrayList(INSTANCE_STATE_FILES);
            mFromHomeDownloads = savedInstanceState.getBoolean("key_from_home_downloads");
            mInitialDirectory = mPath;
        }

        // Must run before renewScanner so the scanner receives a directory, not a file.
        pathCheckAndFix();

        renewScanner();

        mAdapter = new FileListAdapter(mFiles, getActivity());
        setListAdapter(mAdapter);

        // Started only after the adapter exists, because the result handler calls
        // mAdapter.notifyDataSetChanged.
        mScanner.start();
    }

    @Override
    public void refresh() {
        // Returns early when detached, because renewScanner needs getActivity and getArguments.
        if (getActivity() == null) {
            return;
        }

        mScanner.cancel();
        mScanner = null;
        setLoading(true);
        renewScanner().start();
    }

    protected DirectoryScanner renewScanner() {
        // Missing filter extras become empty strings before being passed to the scanner.
        String filetype = getArguments().getString("com.extra.FILTER_FILETYPE");
        String mimetype = getArguments().getString("com.extra.FILTER_MIMETYPE");
        boolean writeable = getArguments().getBoolean("com.extra.WRITEABLE_ONLY");
        boolean onlyDirectory = getArguments().getBoolean("com.extra.DIRECTORIES_ONLY");

        mScanner = new DirectoryScanner(new File(mPath),
                getActivity(),
                new ScanResultHandler(),
                MimeTypeRegistry.getInstance(getActivity()),
                filetype == null ? "" : filetype,
                mimetype == null ? "" : mimetype,
                writeable,
                onlyDirectory);
        return mScanner;
    }

    /**
     * 查询file在list中的位置并选中
     *
     * @param file
     */
    protected void selectInList(File file) {
        // Linear search by name only; the first match is selected, and with no match the selection
        // is left unchanged.
        String filename = file.getName();
        int totalItems = mAdapter.getCount();
        for (int i = 0; i < totalItems; i++) {
            String thisFilename = ((FileHolder) mAdapter.getItem(i)).getName();
            if (thisFilename.equals(filename)) {
                getListView().setSelection(i);
                break;
            }
        }
    }

    /**
     * Called after each scan result has been loaded into the list.
     */
    protected abstract void onDirectoryContentShowed();

    public void updateClipboardInfo() {

    }

    private class ScanResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Only messages with what 500 are handled; other messages are ignored.
                if (msg.what == 500) {

                    FileScanResult result = (FileScanResult) msg.obj;
                    mFiles.clear();

                    // Unsorted order is duplicates, then files, then selected files.
                    mFiles.addAll(result.duplicates);
                    mFiles.addAll(result.files);
                    mFiles.addAll(result.selectedFiles);

                    if (mCurrentSort == 1) {
                        Collections.sort(mFiles, new SimpleFileListFragment.NameComparator());
                    } else if (mCurrentSort == 2) {
                        Collections.sort(mFiles, new SimpleFileListFragment.DateComparator());
                    }
                    mAdapter.notifyDataSetChanged();

                    // Selects the directory shown before the last setPath; for example, after
                    // moving from /sdcard/Music to /sdcard, the Music row is selected.
                    if (mPreviousDirectory != null) {
                        selectInList(mPreviousDirectory);
                    } else {
                        if (mFiles.size() > 0) {
                            getListView().setSelection(0);
                        }
                    }
                    setLoading(false);
                    updateClipboardInfo();

                    onDirectoryContentShowed();
                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, so handleMessage never throws.
                e.printStackTrace();
            }

        }

    }

    /**
     * 检查目标文件是否真实存在且为文件夹后，将当前Filemanager切换成该文件夹
     *
     * @param dir
     *            文件夹
     */
    public final void setPath(File dir) {
        // A missing or non-directory target is ignored; no rescan happens here, so the caller must
        // call refresh afterwards.
        if (dir.exists() && dir.isDirectory()) {
            mPreviousDirectory = mCurrentDirectory;
            mCurrentDirectory = dir;
            mPath = mCurrentDirectory.getAbsolutePath();
        }
    }

    /**
     * No-op hook, called from setLoading each time the loading state changes.
     */
    protected void onLoadingChanged(boolean isLoading) {

    }

}
