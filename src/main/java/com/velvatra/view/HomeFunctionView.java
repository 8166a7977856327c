/*
 * Shows a grid of seven file-category tiles (images, audio, video, documents, APKs, downloads,
 * compressed) on the home screen, each wrapped in an ItemHolder built once inflation finishes.
 * Tapping a tile, if the ClickFilter set by the host accepts it, logs an analytics event and
 * starts the matching browsing activity. While attached, the view listens on the default EventBus
 * and reloads the tile icons on each DataChangedEvent. Callers push per-category counts through
 * updateCounts, which also restyles the tiles when the stored preference flag is non-zero.
 */
package com.velvatra.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.EventLogger;
import base.skin.event.DataChangedEvent;
import base.util.PrefUtils;
import com.velvatra.FileApkActivity;
import com.velvatra.FileAudioDirActivity;
import com.velvatra.FileDocumentActivity;
import com.velvatra.FileImageDirActivity;
import com.velvatra.FileManagerActivity;
import com.velvatra.FileVideoActivity;
import com.velvatra.FileZipActivity;
import com.velvatra.R;
import com.velvatra.util.FileCategoryIndex;
import com.manager.loader.IconLoader;
import de.greenrobot.event.EventBus;
import lanbetra.luckad.ad.FullScreenAdManager;

public class HomeFunctionView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept from the constructor and used for resources, icon loading and starting activities.
     */
    private Context context;
    private ItemHolder imagesItem;
    private ItemHolder audioItem;
    private ItemHolder videoItem;
    private ItemHolder documentItem;
    private ItemHolder apkItem;
    private ItemHolder downloadsItem;
    private ItemHolder compressItem;
    /**
     * Stays null until setClickFilterListener is called; while null, every tile click is ignored.
     */
    private HomeFunctionView.ClickFilter clickFilter;

    public HomeFunctionView(Context context) {
        super(context);
        this.context = context;
    }

    public HomeFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeFunctionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Binds each tile to its container view by id; the numbers 1 to 7 passed to loadIcon pick the
     * drawables in the same order as the tiles here. It needs the inflated children, so it runs
     * from onFinishInflate.
     */
    private void initItems() {
        this.imagesItem = new HomeFunctionView.ItemHolder(this.findViewById(R.id.scan_images_container), R.string.fm_title_images, this.loadIcon(this.context, 1, R.color.clean_img));
        this.audioItem = new HomeFunctionView.ItemHolder(this.findViewById(R.id.scan_audio_container), R.string.fm_title_audio, this.loadIcon(this.context, 2, R.color.clean_music));
        this.videoItem = new HomeFunctionView.ItemHolder(this.findViewById(R.id.scan_video_container), R.string.fm_title_video, this.loadIcon(this.context, 3, R.color.clean_video));
        this.documentItem = new HomeFunctionView.ItemHolder(this.findViewById(R.id.scan_documents_container), R.string.scan_category_documents, this.loadIcon(this.context, 4, R.color.fm_category_document));
        this.apkItem = new HomeFunctionView.ItemHolder(this.findViewById(R.id.scan_apks_container), R.string.fm_apks, this.loadIcon(this.context, 5, R.color.fm_category_apk));
        this.downloadsItem = new HomeFunctionView.ItemHolder(this.findViewById(R.id.scan_big_files_container), R.string.fm_downloads, this.loadIcon(this.context, 6, R.color.fm_category_download));
        this.compressItem = new HomeFunctionView.ItemHolder(this.findViewById(R.id.scan_zip_container), R.string.fm_compress, this.loadIcon(this.context, 7, R.color.app_purple_2));
    }

    /**
     * Registering here and unregistering on detach means icon refreshes only happen while the view
     * is attached to a window.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The filter decides, per click, whether onClick launches anything; passing null turns tile
     * clicks off.
     */
    public void setClickFilterListener(HomeFunctionView.ClickFilter filter) {
        this.clickFilter = filter;
    }

    /**
     * ItemHolder routes each tile's click here; the view id picks the target activity and the
     * event name, and nothing starts unless the filter returns true.
     */
    public void onClick(View view) {
        if (this.clickFilter != null && this.clickFilter.accept(view)) {
            int id = view.getId();
            Intent intent = new Intent();
            if (id == R.id.scan_images_container) {
                intent.setClass(this.context, FileImageDirActivity.class);
                EventLogger.logEvent(this.getContext(), "v8_fm_images");
            } else if (id == R.id.scan_audio_container) {
                intent.setClass(this.context, FileAudioDirActivity.class);
                EventLogger.logEvent(this.getContext(), "v8_fm_audios");
            } else if (id == R.id.scan_video_container) {
                intent.setClass(this.context, FileVideoActivity.class);
                EventLogger.logEvent(this.getContext(), "v8_fm_videos");
            } else if (id == R.id.scan_documents_container) {
                intent.setClass(this.context, FileDocumentActivity.class);
                EventLogger.logEvent(this.getContext(), "v8_fm_documents");
            } else if (id == R.id.scan_apks_container) {
                intent.setClass(this.context, FileApkActivity.class);
                EventLogger.logEvent(this.getContext(), "v8_fm_apks");
            } else if (id == R.id.scan_big_files_container) {
                // The downloads tile opens the general file manager, passing the download
                // directory and a flag marking the launch as coming from this tile.
                intent.setClass(this.context, FileManagerActivity.class);
                intent.putExtra("fileUri", FileCategoryIndex.getDownloadDir(this.context));
                intent.putExtra("key_from_home_downloads", true);
                EventLogger.logEvent(this.getContext(), "v8_fm_downloads");
            } else if (id == R.id.scan_zip_container) {
                intent.setClass(this.context, FileZipActivity.class);
                EventLogger.logEvent(this.getContext(), "v8_fm_compress");
            }

            // The ad manager's onStop is called only after the activity launch has been requested.
            this.context.startActivity(intent);
            FullScreenAdManager.getInstance().onStop();
        }

    }

    /**
     * EventBus calls this on the main thread for each DataChangedEvent; the null checks skip tiles
     * whose holders do not exist yet.
     */
    public void onEventMainThread(DataChangedEvent event) {
        if (this.imagesItem != null) {
            this.imagesItem.iconView.setImageDrawable(this.loadIcon(this.context, 1, R.color.clean_img));
        }

        if (this.audioItem != null) {
            this.audioItem.iconView.setImageDrawable(this.loadIcon(this.context, 2, R.color.clean_music));
        }

        if (this.videoItem != null) {
            this.videoItem.iconView.setImageDrawable(this.loadIcon(this.context, 3, R.color.clean_video));
        }

        if (this.documentItem != null) {
            this.documentItem.iconView.setImageDrawable(this.loadIcon(this.context, 4, R.color.fm_category_document));
        }

        if (this.apkItem != null) {
            this.apkItem.iconView.setImageDrawable(this.loadIcon(this.context, 5, R.color.fm_category_apk));
        }

        if (this.downloadsItem != null) {
            this.downloadsItem.iconView.setImageDrawable(this.loadIcon(this.context, 6, R.color.fm_category_download));
        }

        if (this.compressItem != null) {
            this.compressItem.iconView.setImageDrawable(this.loadIcon(this.context, 7, R.color.app_purple_2));
        }

    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initItems();
    }

    /**
     * Expects at least six entries: counts[0] to counts[4] fill images, audio, video, documents
     * and APKs, and counts[5] fills the compressed tile, while the downloads tile takes its label
     * from FileCategoryIndex instead. Must run after onFinishInflate, since it reads the holders
     * directly.
     */
    public void updateCounts(int[] counts) {
        this.imagesItem.countView.setText("" + counts[0]);
        this.audioItem.countView.setText("" + counts[1]);
        this.videoItem.countView.setText("" + counts[2]);
        this.documentItem.countView.setText("" + counts[3]);
        this.apkItem.countView.setText("" + counts[4]);
        this.downloadsItem.countView.setText(FileCategoryIndex.getInstance().getDownloadCountLabel());
        this.compressItem.countView.setText("" + counts[5]);
        // A flag value of 0 leaves visibility and backgrounds as they are; any other value makes
        // all seven tiles visible and, on API 17 and later, tints their backgrounds.
        boolean isLight = PrefUtils.getPrefFlag(this.getContext()) == 0;
        if (!isLight) {
            this.imagesItem.container.setVisibility(View.VISIBLE);
            this.audioItem.container.setVisibility(View.VISIBLE);
            this.videoItem.container.setVisibility(View.VISIBLE);
            this.documentItem.container.setVisibility(View.VISIBLE);
            this.apkItem.container.setVisibility(View.VISIBLE);
            this.downloadsItem.container.setVisibility(View.VISIBLE);
            this.compressItem.container.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT > 16) {
                // One Drawable instance is shared by all seven containers, so the single color
                // filter below applies to every tile.
                Drawable image = this.context.getResources().getDrawable(R.drawable.bg_scan_item);
                // toHexString gives ARGB digits; for an opaque color such as 0xFF4CAF50 it yields
                // "ff4caf50", and substring(2, 8) drops the alpha to leave "4caf50".
                String colorString = Integer.toHexString(IconLoader.getInstance().getColor(R.color.clean_img));
                if (colorString.length() > 6) {
                    colorString = colorString.substring(2, 8);
                }

                // Prefixing "15" sets a low alpha of 0x15, so the example becomes #154CAF50; SRC
                // mode replaces the drawable's pixels with that translucent color.
                image.setColorFilter(Color.parseColor("#15" + colorString), PorterDuff.Mode.SRC);
                this.imagesItem.container.setBackground(image);
                this.audioItem.container.setBackground(image);
                this.videoItem.container.setBackground(image);
                this.documentItem.container.setBackground(image);
                this.apkItem.container.setBackground(image);
                this.downloadsItem.container.setBackground(image);
                this.compressItem.container.setBackground(image);
            }
        }

    }

    /**
     * Maps resourceType 1 to 7 onto the category drawables; any other value returns null. Each
     * call fetches the drawable from resources again.
     */
    private Drawable loadIcon(Context context, int resourceType, int colorId) {
        Drawable drawable = null;
        Resources res = context.getResources();
        switch (resourceType) {
            case 1:
                drawable = res.getDrawable(R.drawable.picture);
                break;
            case 2:
                drawable = res.getDrawable(R.drawable.music);
                break;
            case 3:
                drawable = res.getDrawable(R.drawable.video);
                break;
            case 4:
                drawable = res.getDrawable(R.drawable.document);
                break;
            case 5:
                drawable = res.getDrawable(R.drawable.apk);
                break;
            case 6:
                drawable = res.getDrawable(R.drawable.download);
                break;
            case 7:
                drawable = res.getDrawable(R.drawable.compress);

        }

        return drawable;
    }

    /**
     * Groups the views of one tile; the passed view must contain the icon, title, count and
     * scan_item_container children, which are looked up by id.
     */
    private class ItemHolder {
        public View itemView;
        public LinearLayout container;
        public ImageView iconView;
        public TextView titleView;
        public TextView countView;

        private ItemHolder(View view, int titleId, Drawable drawable) {
            this.itemView = view;
            // Every tile reports clicks to the outer view's onClick, which tells tiles apart by
            // the item view id.
            this.itemView.setOnClickListener(HomeFunctionView.this);
            this.iconView = (ImageView) view.findViewById(R.id.media_type_icon);
            this.titleView = (TextView) view.findViewById(R.id.media_type_title);
            this.countView = (TextView) view.findViewById(R.id.media_type_count);
            this.container = (LinearLayout) view.findViewById(R.id.scan_item_container);
            this.iconView.setImageDrawable(drawable);
            this.titleView.setText(titleId);
            // The count shows 0 until updateCounts supplies real numbers.
            this.countView.setText("0");
        }
    }

    /**
     * Lets the host veto tile clicks; returning true allows the launch for that view.
     */
    public interface ClickFilter {
        boolean accept(View view);
    }
}
