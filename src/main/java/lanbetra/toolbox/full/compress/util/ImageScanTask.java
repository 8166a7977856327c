/*
 * Scans MediaStore on a worker thread and returns, grouped by album id, the JPEG and PNG images
 * that are worth compressing. run sends message 1 to the handler before the query and always sends
 * message 2 afterwards, with the resulting map as obj. queryImages drops rows whose file is
 * missing, that have already been processed, or that have no album name. After cancel, the map
 * handed back is empty.
 */
package lanbetra.toolbox.full.compress.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import base.util.format.StoragePathUtils;
import lanbetra.toolbox.full.compress.entity.MediaItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScanTask implements Runnable {
	private Handler handler;
	private Context context;
	private boolean cancelled = false;

	public ImageScanTask(Context context, Handler handler) {
		this.handler = handler;
		this.context = context.getApplicationContext();
	}

	/**
	 * The text between "_mtc_" and the last dot is parsed as milliseconds. The name counts as a
	 * compressed copy only if that time does not format to 1970:01:01 in the local time zone. Text
	 * that is not a number throws, is caught, and gives false.
	 */
	private boolean isTimestampedCopy(File file) {
		try {
			String name = file.getName();
			int pos1 = name.indexOf("_mtc_");
			int pos2 = name.lastIndexOf(".");
			if (pos1 != -1 && pos2 != -1) {
				boolean result = false;
				pos1 += 5;
				String t = name.substring(pos1, pos2);
				if (t != null) {
					Long time = Long.parseLong(t);
					String dateFormat = "yyyy:MM:dd kk:mm:ss";
					SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
					String dateString = formatter.format(time);
					if (!dateString.startsWith("1970:01:01")) {
						result = true;
					}
				}
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private boolean isProcessed(File file) {
		// The cheap name check runs first, so EXIF is read only for files whose name does not
		// already mark them.
		if (isTimestampedCopy(file)) {
			return true;
		}
		if (hasCompressMarker(file)) {
			return true;
		}
		return false;
	}

	public Map<Long, List<MediaItem>> queryImages(Context context) {
		Map<Long, List<MediaItem>> map = new HashMap<Long, List<MediaItem>>();
		Cursor csr = null;
		try {
			String path = StoragePathUtils.getStoragePath(context, false);
			// An empty storage path, or one that is only the separator, skips the query and
			// returns an empty map.
			if (!TextUtils.isEmpty(path) && !path.equals(File.separator)) {

				String[] projection = new String[] { MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID };
				// The arguments bind to the placeholders in order: a minimum size of 51200 bytes,
				// a path prefix for LIKE, and the two MIME types. Results come back largest first.
				String[] selectionArgs = new String[] { "51200", path + "%", "image/jpeg", "image/png" };
				csr = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_size >= ? and " + MediaStore.Images.Media.DATA + " like ?  and " + " ( " + MediaStore.Images.ImageColumns.MIME_TYPE + " = ? or " + MediaStore.Images.ImageColumns.MIME_TYPE + " = ? ) ", selectionArgs, MediaStore.Images.Media.SIZE + " DESC ");
				if (csr != null && csr.moveToFirst()) {
					do {
						String p = csr.getString(csr.getColumnIndex(MediaStore.Images.Media.DATA));
						if (p != null) {
							File file = new File(p);
							if (file != null && file.exists()) {
								if (isProcessed(file)) {
									// Inside a do-while, continue jumps to the moveToNext
									// condition, so a skipped row does not stop the scan.
									continue;
								}
								String bucket = csr.getString(csr.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
								long bucketId = csr.getLong(csr.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
								if (bucket != null && bucket.length() > 0) {
									MediaItem item = new MediaItem(p, bucket);
									// Items are grouped by album id. Each item's name is the album
									// display name, not the file name.
									if (!map.containsKey(bucketId)) {
										List<MediaItem> list = new ArrayList<MediaItem>();
										list.add(item);
										map.put(bucketId, list);
									} else {
										map.get(bucketId).add(item);
									}
									if (cancelled) {
										return new HashMap<Long, List<MediaItem>>();
									}
								}
							}
						}
					} while (csr.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (csr != null) {
				csr.close();
				csr = null;
			}
			// Returning from finally replaces the normal result, so a cancel always yields an
			// empty map, even after an exception.
			if (cancelled) {
				return new HashMap<Long, List<MediaItem>>();
			}
		}
		return map;
	}

	@Override
	public void run() {
		Map<Long, List<MediaItem>> map = new HashMap<Long, List<MediaItem>>();
		try {
			/** scan start */
			handler.obtainMessage(1).sendToTarget();
			// If the query throws, the finally block still sends message 2, carrying the empty map
			// created above.
			map = queryImages(context);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			/** scan done */
			Message message = handler.obtainMessage(2);
			message.obj = map;
			message.sendToTarget();
		}
	}

	private boolean hasCompressMarker(File file) {
		try {
			ExifInterface exif = new ExifInterface(file.getPath());
			// Only a user comment that contains the "NID:SIZE:" marker written by ImageCompressor
			// counts. Files whose EXIF cannot be read count as unprocessed.
			if (exif.getAttribute(ExifInterface.TAG_USER_COMMENT) != null) {
				String id = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
				if (!TextUtils.isEmpty(id)) {
					return (id.indexOf("NID:SIZE:") != -1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void cancel() {
		cancelled = true;
	}
}
