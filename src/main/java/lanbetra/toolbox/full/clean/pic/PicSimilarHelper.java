/*
 * Helper checks for similar-photo detection built on one shared PicSimilarChecker. buildFinger
 * reads a PhotoItem's label as a MediaStore image id and fingerprints its micro thumbnail into a
 * PicSimilarFingerCache. isSimilar compares two fingerprint strings. The remaining methods are
 * size and interval threshold tests plus a path-to-media-id lookup.
 */
package lanbetra.toolbox.full.clean.pic;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import base.android.BaseApplication;

import lanbetra.toolbox.full.clean.PhotoItem;

/**
 * 相似图片帮助类
 */
public final class PicSimilarHelper {
    private static AbstractFingerAlgo checker = new PicSimilarChecker();
    private static boolean busy = false;
    public static boolean debugMode = false;

    /**
     * Returns the size difference over the larger size, from 0 to 1 for non-negative sizes. For
     * example 600 and 1000 give 400/1000 = 0.4, and two zero sizes give 0.
     */
    public float distanceRatio(final PhotoItem item, final PhotoItem o) {
        long distance = 0;
        long longest = 0;
        if (o.size > item.size) {
            distance = o.size - item.size;
            longest = o.size;
        } else {
            distance = item.size - o.size;
            longest = item.size;
        }
        double ratio = 0;
        if (longest == 0) {
            ratio = 0;
        } else {
            ratio = (distance + 0.0) / longest;
        }
        return (float) ratio;
    }

    public PicSimilarFingerCache buildFinger(PhotoItem item) {
        // Only finger2 carries the hash; finger1 stays "default" unless an exception occurs, and
        // it becomes colorAlgoFinger in the result.
        String finger1 = "default";
        String finger2 = "default";
        Bitmap bitmap = null;
        if (item == null || TextUtils.isEmpty(item.label)) {
            // This marker fails isValidFinger, so the item never counts as similar.
            finger2 = "timeout_exception";
        } else {
            try {
                // A label that is not a number throws NumberFormatException, which sets both
                // fingerprints to "fail_exception".
                long mediaId = Long.parseLong(item.label);
                Bitmap thumbBitmap = android.provider.MediaStore.Images.Thumbnails
                        .getThumbnail(BaseApplication.getContext().getContentResolver(), mediaId,
                                android.provider.MediaStore.Images.Thumbnails.MICRO_KIND, null);
                bitmap = AbstractFingerAlgo.scaleBitmap(thumbBitmap);
                // PerceptualHash recycles the scaled bitmap while hashing. The recycle calls below
                // release what is still held, and recycling an already recycled bitmap does
                // nothing.
                finger2 = checker.computeFinger(bitmap);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (thumbBitmap != null) {
                    thumbBitmap.recycle();
                }
            } catch (Exception e) {
                finger1 = "fail_exception";
                finger2 = "fail_exception";
            }
        }
        return new PicSimilarFingerCache(finger1, finger2, 0);
    }

    public boolean isSimilarFingers(boolean doubleThresHold, String... strings) {
        if (strings != null) {
            // Only the first two strings are compared, and passing fewer than two throws
            // ArrayIndexOutOfBoundsException.
            return checker.isSimilar(doubleThresHold, strings[0], strings[1]);
        } else {
            return false;
        }
    }

    /**
     * 是否相似
     *
     * @param fass    图片指纹
     * @param fassAve 图片均值指纹
     * @return 是否相似
     */
    public boolean isSimilar(final String fass,
                             final String fassAve) {
        if (fass == null || fassAve == null) {
            return false;
        }

        // The false flag has no effect, because PicSimilarChecker does not read it.
        if (isSimilarFingers(false, fass, fassAve)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns the first matching _ID as text. The result is null when no row matches or the cursor
     * is null, and an empty string when the query throws.
     */
    public String queryMediaId(ContentResolver cr, String picPath) {
        String id = "";
        String where = MediaStore.Images.Media.DATA + " = ?";
        try {
            Cursor cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, where,
                    new String[]{String.valueOf(picPath)}, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
        } catch (Exception e) {
            return id;
        }
        return id;
    }

    /**
     * 获取指纹
     *
     * @param item 图片项
     * @return 指纹缓存项
     */
    public PicSimilarFingerCache getFinger(PhotoItem item) {
        // A null item gives null here, while buildFinger would return a marker fingerprint
        // instead.
        if (item == null) {
            return null;
        }

        return buildFinger(item);
    }

    public boolean isSmallDistance(float distanceRatio) {
        // True when the sizes differ by less than half of the larger one; 0.4 passes and 0.5
        // fails.
        return distanceRatio < 0.5f;
    }

    public boolean isWithinTimeWindow(long intervalValue) {
        // 10 * 60 * 60 = 36000, and the test is strict, in the units the caller uses.
        return intervalValue < 10 * 60 * 60;
    }


}
