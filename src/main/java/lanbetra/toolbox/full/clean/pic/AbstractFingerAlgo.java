/*
 * Base for image fingerprint algorithms. Subclasses turn a bitmap into a string fingerprint and
 * compare two fingerprints. The shared helpers scale input to fingerSize square and reject
 * fingerprints that are empty or equal one of the failure marker strings.
 */
package lanbetra.toolbox.full.clean.pic;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * 指纹算法
 */
public abstract class AbstractFingerAlgo {
	
	/**
	 * Side length in pixels of the scaled bitmap, the same 32 that PerceptualHash reads.
	 */
	protected static int fingerSize = 32;
	
	/**
	 * 判断指纹是否可用
	 * @param strFinger
	 * @return true:可用, false:不可用
	 */
	public static boolean isValidFinger(String strFinger) {
		// The four marker strings are the values that fingerprint builders return instead of a
		// hash when they fail.
		if (!TextUtils.isEmpty(strFinger) 
				&& !strFinger.equals("thumb_not_exist")
				&& !strFinger.equals("create_bmp_fail")
				&& !strFinger.equals("fail_exception")
				&& !strFinger.equals("timeout_exception")) {
			return true;
		}

		return false;
	}
	
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		// With filter false the scaling uses nearest-neighbour sampling.
		return Bitmap.createScaledBitmap(bitmap, fingerSize, fingerSize, false);
	}

	/**
	 * 根据缩率图计算指纹
	 * @param bitmap 图片
	 * @return 指纹
	 */
	public abstract String computeFinger(Bitmap bitmap);
	
	
	public abstract boolean isSimilar(boolean doubleThresHold, String finger1, String finger2);
}
