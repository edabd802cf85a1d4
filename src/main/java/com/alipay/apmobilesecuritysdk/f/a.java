/*
 * Keeps string values under keys, either merged into a JSON object stored in a named file or
 * written through ContextStorage, passing every value through CipherUtil.encrypt on write and
 * CipherUtil.decrypt on read with the key from CipherUtil.getKey(). The file-based pair
 * synchronizes on the class, so one method's read-merge-write of the JSON cannot overlap another
 * file read or write; the Context-based pair takes no lock. Every method swallows all Throwables,
 * so a failure shows only as a skipped write or a null result.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CipherUtil;
import unnamed.ContextStorage;
import unnamed.FileStorage;

/**
 * SDK 加密存储封装。
 */
public class a {

    /**
     * 加密数据写入文件。
     *
     * @param file 文件名
     * @param key  存储 Key
     * @param data 加密前的明文数据
     */
    public static void a(String file, String key, String data) {
        synchronized (a.class) {
            try {
                // An empty file name or key returns before any storage is touched.
                if (TextUtils.isEmpty(file) || TextUtils.isEmpty(key)) {
                    return;
                }

                // The existing content is read first so that the new key is merged in and other
                // keys in the same file survive.
                String oldJson = FileStorage.read(file);
                JSONObject dataJson = new JSONObject();

                if (!TextUtils.isEmpty(oldJson)) {
                    try {
                        dataJson = new JSONObject(oldJson);
                    } catch (Exception ex) {
                        // Unparsable old content is dropped, so the rewritten file then holds only
                        // the new key.
                        dataJson = new JSONObject();
                    }
                }

                String encryptedData = CipherUtil.encrypt(CipherUtil.getKey(), data);
                // JSONObject.put replaces any earlier value under the same key.
                dataJson.put(key, encryptedData);
                FileStorage.write(file, dataJson.toString());
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * 从文件读取并解密数据。
     *
     * @param file 文件名
     * @param key  存储 Key
     * @return 解密后的数据
     */
    public static String a(String file, String key) {
        synchronized (a.class) {
            try {
                if (TextUtils.isEmpty(file) || TextUtils.isEmpty(key)) {
                    return null;
                }

                String storedJson = FileStorage.read(file);

                if (TextUtils.isEmpty(storedJson)) {
                    return null;
                }

                JSONObject dataJson = new JSONObject(storedJson);
                // getString throws when the key is absent, and the catch below turns that into
                // null.
                String data = dataJson.getString(key);

                if (TextUtils.isEmpty(data)) {
                    return null;
                }

                return CipherUtil.decrypt(CipherUtil.getKey(), data);
            } catch (Throwable ignored) {
                return null;
            }
        }
    }

    /**
     * 通过 Context 加密写入存储。
     *
     * @param context 上下文
     * @param file    文件名
     * @param key     存储 Key
     * @param data    加密前的明文数据
     */
    public static void a(Context context, String file, String key, String data) {
        try {
            if (TextUtils.isEmpty(file) || TextUtils.isEmpty(key) || null == context) {
                return;
            }

            String encryptedData = CipherUtil.encrypt(CipherUtil.getKey(), data);
            Map<String, String> map = new HashMap<String, String>();

            // The map holds just this one entry and is handed to ContextStorage.writeMap under the
            // file name.
            map.put(key, encryptedData);
            ContextStorage.writeMap(context, file, map);
        } catch (Throwable ignored) {

        }
    }

    /**
     * 通过 Context 读取并解密数据。
     *
     * @param context 上下文
     * @param file    文件名
     * @param key     存储 Key
     * @return 解密后的数据
     */
    public static String a(Context context, String file, String key) {
        try {
            if (null == context || TextUtils.isEmpty(file) || TextUtils.isEmpty(key)) {
                return null;
            }

            // The "" default sends a missing key into the empty check below, which returns null.
            String data = ContextStorage.readString(context, file, key, "");

            if (TextUtils.isEmpty(data)) {
                return null;
            }

            return CipherUtil.decrypt(CipherUtil.getKey(), data);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
