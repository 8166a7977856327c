/*
 * Computes a 64-bit perceptual hash of a thumbnail and counts the bits that differ between two
 * hashes. computeHash turns the top-left 32x32 pixels to gray and runs a 2-D DCT. It keeps the 8x8
 * low-frequency corner and sets one bit per coefficient above their mean. The input bitmap is
 * recycled inside computeHash, so callers must not use it afterwards.
 */
package lanbetra.toolbox.full.clean.pic;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PerceptualHash {
    private static final int SIZE = 32;

    public static long computeHash(Bitmap thumb) {
        int[] pixels = grayPixels(thumb, SIZE);
        double[] pixelsDct = lowFreqBlock(pixels, SIZE);
        return meanThresholdBits(pixelsDct);
    }

    private static int toGray(int pixel) {
        // The weights sum to 128, so >>7 divides by 128 and keeps the result in 0..255; for
        // example white gives 255*128>>7 = 255.
        return ((Color.red(pixel) * 38 + Color.green(pixel) * 75 + Color.blue(pixel) * 15) >> 7);
    }

    private static int[] grayPixels(Bitmap thumb, int size) {
        int[] pixels = new int[size * size];
        // The bitmap must be at least size by size, or getPixels throws IllegalArgumentException.
        thumb.getPixels(pixels, 0, size, 0, 0, size, size);
        thumb.recycle();
        // Each entry becomes a packed opaque color with equal red, green and blue.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = Color.rgb(toGray(pixels[i]), toGray(pixels[i]),
                    toGray(pixels[i]));
        return pixels;
    }

    private static double[] lowFreqBlock(int[] pixels, int size) {
        double[][] dct2D = dct2d(pixels, size);
        int width = 8;
        int height = 8;
        double[] dctVector = new double[width * height];
        // Copies the first 8 entries of each of the first 8 rows, row-major, so coefficient (i, j)
        // lands at index i*8+j.
        for (int i = 0; i < height; i++)
            System.arraycopy(dct2D[i], 0, dctVector, i * width, width);
        return dctVector;
    }

    private static long meanThresholdBits(double[] pixels) {
        double sum = 0;
        for (double pixel : pixels)
            sum += pixel;
        double avg = sum / pixels.length;
        long result = 0;
        long one = 0x0000000000000001L;
        for (double pixel : pixels) {
            // Bit k is set when coefficient k is strictly above the mean. With 64 coefficients,
            // bit 0 holds the DC term and bit 63 holds (7,7).
            if (pixel > avg)
                result |= one;
            one = one << 1;
        }
        return result;
    }

    private static double[][] dct2d(int[] f, int size) {
        double[][] pixels = new double[size][size];
        for (int i = 0; i < pixels.length; i++) {
            for (int j = 0; j < pixels[i].length; j++) {
                pixels[i][j] = f[i * size + j];
            }
        }
        // Computes the DCT-II as A·X·Aᵀ with the orthonormal cosine matrix A.
        double[][] a = dctMatrix(size);
        double[][] b = transpose(a, size);
        double[][] c = multiply(a, pixels, size);
        double[][] result = multiply(c, b, size);
        return result;
    }

    private static double[][] transpose(double[][] a, int size) {
        double[][] result = new double[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                result[i][j] = a[j][i];
            }
        }
        return result;
    }

    private static double[][] dctMatrix(int size) {
        double[][] a = new double[size][size];
        // Row 0 uses sqrt(1/N) and the other rows sqrt(2/N), which makes A orthonormal; for N = 32
        // that is about 0.177 and exactly 0.25.
        double c1 = Math.sqrt(1.0 / size);
        double c2 = Math.sqrt(2.0 / size);
        for (int j = 0; j < size; j++)
            a[0][j] = c1;
        for (int i = 1; i < size; i++)
            for (int j = 0; j < size; j++)
                a[i][j] = c2 * Math.cos(Math.PI * i * (j + 0.5) / size);
        return a;
    }

    private static double[][] multiply(double[][] a, double[][] b, int size) {
        double[][] dct = new double[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                double sum = 0.0;
                for (int k = 0; k < size; k++) {
                    sum += a[i][k] * b[k][j];
                }
                dct[i][j] = sum;
            }
        }
        return dct;
    }

    public static int hammingDistance(long hash1, long hash2) {
        // Counts the set bits of the XOR in parallel: the masks add counts over 2-, 4- and then
        // 8-bit fields. The multiply by h01 sums all bytes into the top byte, and >>56 reads it,
        // giving 0..64. For example, hashes that differ in 3 bits give 3.
        long xor = hash1 ^ hash2;
        long m1 = 0x5555555555555555L;
        long m2 = 0x3333333333333333L;
        long h01 = 0x0101010101010101L;
        long m4 = 0x0f0f0f0f0f0f0f0fL;
        xor -= (xor >> 1) & m1;
        xor = (xor & m2) + ((xor >> 2) & m2);
        xor = (xor + (xor >> 4)) & m4;

        return (int) ((xor * h01) >> 56);
    }
}
