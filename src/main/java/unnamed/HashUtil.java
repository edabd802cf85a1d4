/*
 * Turns a string into its SHA-1 digest, written as lowercase hex, or null.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;

public abstract class HashUtil {
    public static String sha1Hex(String input) {
        try {
            // Empty input, and any exception including an unavailable algorithm or encoding, gives
            // null instead of a hash.
            if (TextUtils.isEmpty(input)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(input.getBytes("UTF-8"));
            byte[] hashBytes = digest.digest();
            StringBuilder hexBuilder = new StringBuilder();
            for (int i = 0; i < hashBytes.length; i++) {
                // Each of the 20 digest bytes becomes two hex digits, 40 in all, and a leading
                // zero is kept: byte 10 prints as 0a.
                hexBuilder.append(String.format("%02x", Byte.valueOf(hashBytes[i])));
            }
            return hexBuilder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
