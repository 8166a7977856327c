/*
 * Shows one list row for each of five document categories that has at least one file, with the
 * file count, and opens FileDocumentTypeActivity for the tapped category. Each time the screen
 * resumes, LoadDocumentsTask asks the shared FileCategoryIndex to scan under this instance's
 * random task id. It then turns the five result lists into DocumentItem rows inside mDocItems and
 * wraps that list in a new DocumentAdapter. setLoading switches between the loading view, the list
 * and the empty view around that work. onDestroy stops the scan with the same id and cancels the
 * task, and DataChangedEvent redraws the rows.
 */
package com.velvatra;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import base.util.DensityUtil;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.iconicdroid.FileIconFactory;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.view.NpaLinearLayoutManager;
import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class FileDocumentActivity extends BaseTitlebarFragmentActivity {

    /**
     * The five type codes, 0 to 4, travel as the KEY_DOCUMENT_TYPE extra to
     * FileDocumentTypeActivity, which maps them back to a title; non-empty categories are listed
     * in this same order.
     */
    public static final int DOCUMENT_FILE_TYPE_DOCX  = 0;
    public static final int DOCUMENT_FILE_TYPE_EXCEL = 1;
    public static final int DOCUMENT_FILE_TYPE_PPT   = 2;
    public static final int DOCUMENT_FILE_TYPE_TXT   = 3;
    public static final int DOCUMENT_FILE_TYPE_PDF   = 4;

    public static final String KEY_DOCUMENT_TYPE = "key_document_type";

    /**
     * Keeps the latest load task so onResume can skip a restart while it runs and onDestroy can
     * cancel it.
     */
    private LoadDocumentsTask mGetImageDirTask;

    private LinearLayout mLoadingLayout;
    private CommonEmptyView mEmptyLayout;
    private RecyclerView mRecyclerView;
    /**
     * Created once in onCreate; the load task clears and refills this same list and the adapter
     * keeps a reference to it, so both always see the same rows.
     */
    private ArrayList<DocumentItem> mDocItems;
    private DocumentAdapter mCustomAdapter;
    /**
     * Generated once per activity instance and passed to both scanDocuments and setStopped, so the
     * stop request names the scan this screen started.
     */
    private String mTaskId;

    /**
     * While loading only the loading layout shows; afterwards the list shows and the empty view
     * appears only when no category produced a row.
     */
    private void setLoading(boolean loading) {
        mLoadingLayout.setVisibility(loading ? View.VISIBLE:View.GONE);
        mRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (loading) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mDocItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setTitle(R.string.file_document);
        setContentView(R.layout.activity_file_document);
        mLoadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        mEmptyLayout = (CommonEmptyView) findViewById(R.id.layout_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mDocItems = new ArrayList<>();
        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        DensityUtil.setPadding(mRecyclerView, 0, DensityUtil.dpToPx(getContext(),12), 0, 0);
        mTaskId = UUID.randomUUID().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Asks the index to stop the scan tagged with this instance's id before the task is
        // cancelled, so a scan still inside doInBackground is told to end.
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);

        if (mGetImageDirTask != null) {
            mGetImageDirTask.cancel(true);
        }
    }

    /**
     * Redraws the bound rows from the existing items; before the first load completes the adapter
     * is null and the event does nothing, and any exception from the redraw is swallowed.
     */
    public void onEventMainThread(DataChangedEvent event) {
        try {
            if (mCustomAdapter != null) {
                mCustomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a task still RUNNING blocks a restart; a finished or cancelled one is replaced, so
        // every return to the screen rescans and rebuilds the list.
        if (mGetImageDirTask != null && mGetImageDirTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return;
        }
        mGetImageDirTask = new  LoadDocumentsTask();
        mGetImageDirTask.execute();
    }

    private class LoadDocumentsTask extends ModernAsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing before the background work means a rescan rebuilds the rows from scratch
            // instead of appending a second copy of each category.
            setLoading(true);
            mDocItems.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The five getters below are called only after this scan returns, and all of them are
            // read under the same task id.
            FileCategoryIndex.getInstance().scanDocuments(getContext(), mTaskId);

            ArrayList<File> docFiles = FileCategoryIndex.getInstance().getDocuments();
            ArrayList<File> execlFiles = FileCategoryIndex.getInstance().getSpreadsheets();
            ArrayList<File> pptFiles = FileCategoryIndex.getInstance().getPresentations();
            ArrayList<File> txtFiles = FileCategoryIndex.getInstance().getTextFiles();
            ArrayList<File> pdfFiles = FileCategoryIndex.getInstance().getPdfs();

            // One icon is fetched once and shared by all five category rows.
            Drawable docAllIcon = FileIconFactory.getFileIcon(getContext(), "0");


            // Each category adds a row only when its list is non-empty; with 3 spreadsheets and 2
            // PDFs and nothing else, the list has exactly two rows, with counts 3 and 2.
            if (!docFiles.isEmpty()) {
                DocumentItem docDirItem = new DocumentItem();
                docDirItem.label = getContext().getString(R.string.name_document_docx);
                docDirItem.type = DOCUMENT_FILE_TYPE_DOCX;
                docDirItem.iconDrawable = docAllIcon;
                docDirItem.count = docFiles.size();
                mDocItems.add(docDirItem);
            }
            if (!execlFiles.isEmpty()) {
                DocumentItem execlDirItem = new DocumentItem();
                execlDirItem.label = getContext().getString(R.string.name_document_excel);
                execlDirItem.type = DOCUMENT_FILE_TYPE_EXCEL;
                execlDirItem.iconDrawable = docAllIcon;
                execlDirItem.count = execlFiles.size();
                mDocItems.add(execlDirItem);
            }
            if (!pptFiles.isEmpty()) {
                DocumentItem pptDirItem = new DocumentItem();
                pptDirItem.label = getContext().getString(R.string.name_document_ppt);
                pptDirItem.type = DOCUMENT_FILE_TYPE_PPT;
                pptDirItem.iconDrawable = docAllIcon;
                pptDirItem.count = pptFiles.size();
                mDocItems.add(pptDirItem);
            }
            if (!txtFiles.isEmpty()) {
                DocumentItem txtDirItem = new DocumentItem();
                txtDirItem.label = getContext().getString(R.string.name_document_txt);
                txtDirItem.type = DOCUMENT_FILE_TYPE_TXT;
                txtDirItem.iconDrawable = docAllIcon;
                txtDirItem.count = txtFiles.size();
                mDocItems.add(txtDirItem);
            }
            if (!pdfFiles.isEmpty()) {
                DocumentItem pdfDirItem = new DocumentItem();
                pdfDirItem.label = getContext().getString(R.string.name_document_pdf);
                pdfDirItem.type = DOCUMENT_FILE_TYPE_PDF;
                pdfDirItem.iconDrawable = docAllIcon;
                pdfDirItem.count = pdfFiles.size();
                mDocItems.add(pdfDirItem);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setLoading(false);
            // A fresh adapter over the refilled list is set after every completed load, replacing
            // the one from the previous resume.
            mCustomAdapter = new DocumentAdapter(mDocItems);
            mRecyclerView.setAdapter(mCustomAdapter);
        }

    }

    /**
     * Row model: the shared icon, the category label, the file count shown in the subtitle, and
     * the type code handed on when the row is tapped.
     */
    private class DocumentItem {
        Drawable iconDrawable;
        String label;
        int count;
        int type;
    }


    /**
     * Opens FileDocumentTypeActivity with the tapped row's type code; any failure to start it is
     * ignored, so the tap simply does nothing.
     */
    private class ItemClickListener implements View.OnClickListener {

        DocumentItem item;
        int position;

        public ItemClickListener(DocumentItem item, int pos) {
            this.item = item;
            position = pos;
        }

        @Override
        public void onClick(View v) {
            try {
                Intent intentDocument = new Intent();
                intentDocument.setClass(getContext(), FileDocumentTypeActivity.class);
                intentDocument.putExtra(KEY_DOCUMENT_TYPE, item.type);
                startActivity(intentDocument);
            } catch (Exception ignored) {
            }
        }
    }


    private class DocumentAdapter extends RecyclerView.Adapter<DocumentViewHolder> {

        private ArrayList<DocumentItem> items;

        public DocumentAdapter(ArrayList<DocumentItem> itemList) {
            items = itemList;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public DocumentViewHolder onCreateViewHolder(ViewGroup p, int type) {
            View itemView = LayoutInflater.from(p.getContext()).inflate(R.layout.item_directory_for_external_storage, p, false);
            DocumentViewHolder holder = new DocumentViewHolder(itemView);
            return holder;
        }


        /**
         * Background and title colour are fetched through IconLoader on every bind rather than
         * once when the holder is created.
         */
        private void applyStyle(DocumentViewHolder holder) {
            DensityUtil.setBackground(holder.container, IconLoader.getInstance().getDrawable(R.color.file_home_list_selector));

            holder.title.setTextColor(IconLoader.getInstance().getColor(R.color.file_path_text));
        }

        @Override
        public void onBindViewHolder(DocumentViewHolder h, int p) {
            DocumentItem dirItem = items.get(p);
            h.icon.setImageDrawable(dirItem.iconDrawable);
            h.title.setText(dirItem.label);
            // A count of 3 is shown as "3 " followed by the localized items string.
            h.subtitle.setText(dirItem.count + " " + getContext().getString(R.string.items));
            applyStyle(h);
            // A new listener is attached on every bind, so a recycled view always opens the
            // category it currently shows.
            h.itemView.setOnClickListener(new ItemClickListener(dirItem, p));
        }
    }

    /**
     * Caches the row's child views once per inflated view; the hidden label is always set to GONE
     * here.
     */
    private static class DocumentViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public View container;
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView hiddenLabel;


        public DocumentViewHolder(View v) {
            super(v);
            itemView = v;
            container = v.findViewById(R.id.item_container);
            icon = (ImageView) v.findViewById(R.id.icon);
            title = (TextView) v.findViewById(R.id.title);
            hiddenLabel = (TextView) v.findViewById(R.id.hidden_label);
            subtitle = (TextView) v.findViewById(R.id.subtitle);
            hiddenLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Module name reported for tracking, which isTrackEnabled turns on for this screen.
     */
    @Override
    public String getTrackModule() {
        return "v8_fm_documents";
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }
}
