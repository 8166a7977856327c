/*
 * Fingerprints an image as the decimal text of its PerceptualHash value. Two fingerprints are
 * similar when both are valid and differ in at most 13 of the 64 bits. The doubleThresHold
 * argument is not used.
 */
package lanbetra.toolbox.full.clean.pic;

import android.graphics.Bitmap;

import debug.android.log.Logger;

public class PicSimilarChecker extends AbstractFingerAlgo {
    @Override
    public boolean isSimilar(boolean doubleThresHold, String finger1, String finger2) {
        // 算法1:hash均值
        if (isValidFinger(finger1) && isValidFinger(finger2)) {
            try {
                // A fingerprint that is not a decimal long, such as "default", throws here and is
                // reported as not similar.
                long lHash1 = Long.parseLong(finger1);
                long lHash2 = Long.parseLong(finger2);
                int similarDegree = PerceptualHash.hammingDistance(lHash1, lHash2);
                Logger.log("zhangsan", "HanmingDistance==>>" + similarDegree);
                int threHold = 13;
                return similarDegree <= threHold;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public String computeFinger(Bitmap bitmap) {
        if (bitmap == null) {
            // The marker is rejected by isValidFinger, so a missing bitmap never matches anything.
            return "thumb_not_exist";
        }
        // 计算算法1的指纹
        long hash1 = PerceptualHash.computeHash(bitmap);
        return String.valueOf(hash1);
    }
}
