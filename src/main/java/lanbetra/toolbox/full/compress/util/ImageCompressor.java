/*
 * Re-encodes an image as JPEG into a new file beside the original, then copies its EXIF tags and
 * writes the marker "NID:SIZE:" with the original size into the user comment. If all of that
 * works, it deletes the original and removes its MediaStore row. compressImage decodes the bitmap,
 * saveCompressed picks the quality and writes the file, and copyExifTags carries the metadata
 * over. Any failure makes compressImage return null. The "_mtc_" name and the user-comment marker
 * are both what ImageScanTask checks to skip files it has already processed.
 */
package lanbetra.toolbox.full.compress.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.velvatra.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ImageCompressor {

	public static File compressImage(Context context, File src) {
		final int scale = 1;
		Bitmap bmp = null;
		FileInputStream is = null;
		try {
			String name = src.getName();
			is = new FileInputStream(src);
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			bfOptions.inSampleSize = scale;
			bfOptions.inJustDecodeBounds = false;
			bfOptions.inDither = false;
			bfOptions.inPurgeable = true;
			bfOptions.inTempStorage = new byte[16 * 1024];
			bfOptions.inPurgeable = true;
			bfOptions.inInputShareable = true;
			bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// With inSampleSize 1 the bitmap is decoded at full resolution, so large photos can
			// throw OutOfMemoryError, which the second catch handles.
			bmp = BitmapFactory.decodeFileDescriptor(is.getFD(), null, bfOptions);
			int index = name.lastIndexOf(".");
			// A name with no dot returns null before anything is written. The finally block still
			// recycles the bitmap that was already decoded.
			if (index == -1) {
				return null;
			}
			String head = name.substring(0, index);
			String extension = name.substring(index);
			// For example, "IMG.jpg" becomes "IMG_mtc_<current millis>.jpg". The original
			// extension is kept even though the bytes are always JPEG.
			String newName = head + "_mtc_" + System.currentTimeMillis() + extension;
			File dest = new File(src.getParent(), newName);
			// The size target is 60% of the original. A 1,000,000-byte file must come out at or
			// under 600,000 bytes, unless the quality floor stops the loop first.
			boolean result = saveCompressed(bmp, dest, src.length(), src.length() * 0.6f);
			if (result && dest.exists()) {
				String oldPath = src.getPath();
				String newPath = dest.getPath();
				// The original is deleted only after its EXIF data has been copied. If the copy
				// fails, the method returns null and the source is left alone.
				if (copyExifTags(oldPath, newPath)) {
					if (src.delete()) {
						// clean old media from db
						context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[] { src.getPath() });
					}
				} else {
					dest = null;
				}
			} else {
				dest = null;
			}
			return dest;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				FileUtils.closeQuietly(is);
				// saveCompressed normally recycles the bitmap already, and this check keeps it
				// from being recycled a second time.
				if (bmp != null && bmp.isRecycled() == false) {
					bmp.recycle();
				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Uses 1024 as the base but switches units at 1000, so the text never shows four digits. For
	 * example, 2,048,000 bytes gives 2000 K, which becomes 1.953 M and prints as "1.95M". Inputs
	 * under 1000 bytes stay in K, so 500 prints as "0.49K". The number of decimals drops as the
	 * value grows, and the separator is forced to '.' whatever the locale.
	 */
	private static String formatSize(long fileSize) {
		String unit = "K";
		float size;
		if (fileSize >= 1000) {
			size = (float) (fileSize / 1024.0);
			if (size >= 1000) {
				size /= 1024;
				unit = "M";
			}
			if (size >= 1000) {
				size /= 1024;
				unit = "G";
			}
		} else {
			size = (float) (fileSize / 1024.0);
		}
		DecimalFormat df = null;
		if (size > 100) {
			df = new DecimalFormat("#0");
		} else if (size > 10) {
			df = new DecimalFormat("#0.0");
		} else {
			df = new DecimalFormat("#0.00");
		}
		DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(dfs);
		return new StringBuilder(df.format(size)).append(unit).toString().replaceAll("-", ".");
	}

	private static boolean copyExifTags(String oldPath, String newPath) {
		try {
			ExifInterface oldExif = new ExifInterface(oldPath);
			ExifInterface newExif = new ExifInterface(newPath);
			Class exifCl = ExifInterface.class;
			// Goes through every public field of ExifInterface whose name starts with "TAG". The
			// tag constants are static, so get(exifCl) reads their string values. Only attributes
			// the source really has are copied.
			Field[] fields = exifCl.getFields();
			for (int i = 0; i < fields.length; i++) {
				String key = fields[i].getName();
				if (!TextUtils.isEmpty(key) && key.startsWith("TAG")) {
					String value = fields[i].get(exifCl).toString();
					String oldAttr = oldExif.getAttribute(value);
					if (oldAttr != null) {
						newExif.setAttribute(value, oldAttr);
					}
				}
			}
			// ImageScanTask.hasCompressMarker looks for this "NID:SIZE:" prefix to recognise files
			// that were already compressed.
			newExif.setAttribute(ExifInterface.TAG_USER_COMMENT, "NID" + ":" + "SIZE" + ":" + formatSize(new File(oldPath).length()));
			newExif.saveAttributes();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static boolean saveCompressed(Bitmap thumbnail, File fileName, long fileSize, float maxSize) {
		FileOutputStream fOut = null;
		ByteArrayOutputStream baos = null;
		BufferedOutputStream bos = null;
		try {

			byte[] byteArray;
			int nQuality = 76;
			// The starting quality depends on the original size: over 4 MiB gives 40, over 2 MiB
			// gives 50, over 819200 bytes gives 60, and anything else gives 76.
			if (fileSize > (1 << 22)) {
				nQuality = 40;
			} else if (fileSize > (1 << 21)) {
				nQuality = 50;
			} else if (fileSize > 819200) {
				nQuality = 60;
			}

			baos = new ByteArrayOutputStream();
			thumbnail.compress(Bitmap.CompressFormat.JPEG, nQuality, baos);
			// Each pass lowers quality by 5 and encodes again until the output fits maxSize. The
			// loop stops once quality reaches 30 or below, so a start of 40 ends at 30 at the
			// lowest, while a start of 76 can go down to 26.
			while (baos.size() > maxSize) {
				nQuality = nQuality - 5;
				baos.reset();
				thumbnail.compress(Bitmap.CompressFormat.JPEG, nQuality, baos);
				baos.flush();
				if (nQuality <= 30) {
					break;
				}
			}
			fOut = new FileOutputStream(fileName);
			bos = new BufferedOutputStream(fOut);
			byteArray = baos.toByteArray();
			bos.write(byteArray);
			return true;

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// After an OutOfMemoryError the bitmap is released at once. The isRecycled check in
			// the finally block keeps it from being recycled again.
			if (thumbnail != null && !thumbnail.isRecycled()) {
				try {
					thumbnail.recycle();
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		} catch (Exception ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				FileUtils.closeQuietly(bos);
				FileUtils.closeQuietly(fOut);
				FileUtils.closeQuietly(baos);
				if (thumbnail != null && thumbnail.isRecycled() == false) {
					thumbnail.recycle();
				}

				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
