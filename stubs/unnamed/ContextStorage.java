/*
 * Stand-in for the outside security module's ContextStorage helper (that module is not served).
 * Only the members com.alipay.apmobilesecuritysdk.f.a calls: string entries kept in the private
 * SharedPreferences file of the given name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class ContextStorage {
    private ContextStorage() {
    }

    /** Writes every entry of map into the preferences file, keeping its other entries. */
    public static void writeMap(Context context, String file, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /** The string stored under key in the preferences file, or defValue. */
    public static String readString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
