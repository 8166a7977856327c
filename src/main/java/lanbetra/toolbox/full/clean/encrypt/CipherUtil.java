/*
 * Wraps StringCipher with the fixed key from buildKey. If encryption or decryption throws, the
 * stack trace is printed and the input string is returned unchanged.
 */
package lanbetra.toolbox.full.clean.encrypt;

public class CipherUtil {

    private static final String buildKey() {
        return "CIPHER_KEY_PLACEHOLDER";
    }

    public static String encrypt(String str) {
        try {
            str = StringCipher.encrypt(buildKey(), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String decrypt(String str) {
        try {
            str = StringCipher.decrypt(buildKey(), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
