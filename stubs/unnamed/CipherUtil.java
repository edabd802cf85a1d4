/*
 * Stand-in for the outside security module's CipherUtil helper (that module is not served).
 * Only the members com.alipay.apmobilesecuritysdk.f.a calls: getKey() derives a 256-bit AES key
 * (PBKDF2 over a passphrase and salt kept here) and returns it as hex; encrypt() seals a string
 * with AES/GCM under a fresh 12-byte IV and returns Base64(IV + ciphertext + tag); decrypt()
 * reverses it and throws when the text was not made with the same key or was altered.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtil {
    private static final char[] PASSPHRASE = "com.alipay.apmobilesecuritysdk.storage".toCharArray();
    private static final byte[] SALT = "apsecsdk-kv-v1".getBytes(StandardCharsets.UTF_8);
    private static final int ITERATIONS = 4096;
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String cachedKey;

    private CipherUtil() {
    }

    /** The storage key as 64 hex digits; derived once, then cached. */
    public static String getKey() throws Exception {
        String key = cachedKey;
        if (key == null) {
            // PBKDF2WithHmacSHA1 is the variant every Android version (minSdk 24) provides.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] raw = factory.generateSecret(new PBEKeySpec(PASSPHRASE, SALT, ITERATIONS, 256)).getEncoded();
            StringBuilder hex = new StringBuilder(raw.length * 2);
            for (byte b : raw) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            key = hex.toString();
            cachedKey = key;
        }
        return key;
    }

    /** Encrypts data (UTF-8) with the hex key; null data gives null. */
    public static String encrypt(String key, String data) throws Exception {
        if (data == null) {
            return null;
        }
        byte[] iv = new byte[IV_BYTES];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Decrypts text made by encrypt with the same key; null text gives null. */
    public static String decrypt(String key, String text) throws Exception {
        if (text == null) {
            return null;
        }
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        if (in.length <= IV_BYTES) {
            throw new IllegalArgumentException("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new GCMParameterSpec(TAG_BITS, in, 0, IV_BYTES));
        byte[] plain = cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec aesKey(String hexKey) {
        if (hexKey == null || hexKey.length() != 64) {
            throw new IllegalArgumentException("key must be 64 hex digits");
        }
        byte[] raw = new byte[32];
        for (int i = 0; i < raw.length; i++) {
            raw[i] = (byte) Integer.parseInt(hexKey.substring(2 * i, 2 * i + 2), 16);
        }
        return new SecretKeySpec(raw, "AES");
    }
}
