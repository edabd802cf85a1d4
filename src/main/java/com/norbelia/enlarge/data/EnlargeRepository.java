/*
 * Persists upscale history records and the default scale, format and preserve-alpha settings in
 * one private SharedPreferences file. History is stored as a Gson JSON list under a single key and
 * capped at 40 entries on both read and write. Loading drops records whose output path is blank or
 * whose file no longer exists. deleteHistoryRecord, clearHistory and prependHistory each start
 * from loadHistory, change the list, write it back, and delete output files where records are
 * removed. All writes use apply, so they reach disk asynchronously.
 */
package com.norbelia.enlarge.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbelia.enlarge.model.EnlargeConstants;
import com.norbelia.enlarge.model.EnlargePreferences;
import com.norbelia.enlarge.model.OutputFormat;
import com.norbelia.enlarge.model.ScaleOptionId;
import com.norbelia.enlarge.model.UpscaleHistoryRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Singleton
public final class EnlargeRepository {

    public static final int $stable = 8;

    public static final Companion Companion = new Companion();

    private static final String PREFS_NAME = "enlarge_storage_v1";
    private static final String KEY_DEFAULT_SCALE = "pref_default_scale";
    private static final String KEY_DEFAULT_FORMAT = "pref_default_format";
    private static final String KEY_PRESERVE_ALPHA = "pref_preserve_alpha";
    private static final String KEY_HISTORY_JSON = "history_records_v1";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    @Inject
    public EnlargeRepository(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public List<UpscaleHistoryRecord> loadHistory() {
        String raw = prefs.getString(KEY_HISTORY_JSON, null);
        // When nothing has been stored yet, the result is an empty list.
        if (raw == null) {
            return CollectionsKt.emptyList();
        }

        try {
            // The TypeToken preserves the generic element type, so Gson builds
            // UpscaleHistoryRecord objects rather than plain maps.
            Type type = new TypeToken<List<? extends UpscaleHistoryRecord>>() {}.getType();
            List<UpscaleHistoryRecord> parsed = gson.fromJson(raw, type);
            List<UpscaleHistoryRecord> data = parsed != null ? parsed : CollectionsKt.emptyList();
            List<UpscaleHistoryRecord> filtered = new ArrayList<>();
            for (UpscaleHistoryRecord record : data) {
                // Records are filtered only in the returned list; the stored JSON keeps them until
                // the next save.
                if (StringsKt.isBlank(record.getOutputPath())) {
                    continue;
                }
                if (!new File(record.getOutputPath()).exists()) {
                    continue;
                }
                filtered.add(record);
            }
            // For example, with 45 surviving records, the first 40 are returned.
            return CollectionsKt.take(filtered, EnlargeConstants.MAX_HISTORY_RECORDS);
        } catch (Throwable e) {
            // Any parse failure yields an empty list and leaves the stored string untouched.
            return CollectionsKt.emptyList();
        }
    }

    public void saveHistory(List<UpscaleHistoryRecord> records) {
        // take keeps list order, so with a newest-first list the oldest entries beyond 40 are the
        // ones lost.
        List<UpscaleHistoryRecord> trimmed = CollectionsKt.take(records, EnlargeConstants.MAX_HISTORY_RECORDS);
        prefs.edit().putString(KEY_HISTORY_JSON, gson.toJson(trimmed)).apply();
    }

    public List<UpscaleHistoryRecord> deleteHistoryRecord(String recordId) {
        // Works from the filtered list, so records dropped for missing files also disappear from
        // storage when this saves.
        List<UpscaleHistoryRecord> current = loadHistory();
        UpscaleHistoryRecord target = null;
        Iterator<UpscaleHistoryRecord> iterator = current.iterator();
        while (iterator.hasNext()) {
            UpscaleHistoryRecord item = iterator.next();
            if (Intrinsics.areEqual(item.getId(), recordId)) {
                target = item;
                break;
            }
        }
        // When no id matches, no file is deleted, but the list is still rewritten below.
        if (target != null) {
            // Best-effort removal of the output file; failures are ignored
            try {
                new File(target.getOutputPath()).delete();
            } catch (Throwable ignored) {
            }
        }

        // Every record with the given id is removed, not just the first match.
        List<UpscaleHistoryRecord> next = new ArrayList<>();
        for (UpscaleHistoryRecord record : current) {
            if (!Intrinsics.areEqual(record.getId(), recordId)) {
                next.add(record);
            }
        }
        saveHistory(next);
        return next;
    }

    public void clearHistory() {
        List<UpscaleHistoryRecord> current = loadHistory();
        for (UpscaleHistoryRecord item : current) {
            try {
                new File(item.getOutputPath()).delete();
            } catch (Throwable ignored) {
            }
        }
        // With the key removed, the next loadHistory returns an empty list.
        prefs.edit().remove(KEY_HISTORY_JSON).apply();
    }

    public EnlargePreferences loadPreferences() {
        // The null check covers a key that exists but holds null, which bypasses the getString
        // default.
        String scale = prefs.getString(KEY_DEFAULT_SCALE, ScaleOptionId.X2.getId());
        if (scale == null) {
            scale = ScaleOptionId.X2.getId();
        }
        String format = prefs.getString(KEY_DEFAULT_FORMAT, OutputFormat.JPEG.getId());
        if (format == null) {
            format = OutputFormat.JPEG.getId();
        }
        // Preserving alpha defaults to true when nothing is stored.
        boolean preserve = prefs.getBoolean(KEY_PRESERVE_ALPHA, true);
        return new EnlargePreferences(scale, format, preserve);
    }

    public void savePreferences(EnlargePreferences preferences) {
        prefs.edit()
                .putString(KEY_DEFAULT_SCALE, preferences.getDefaultScaleId())
                .putString(KEY_DEFAULT_FORMAT, preferences.getDefaultFormatId())
                .putBoolean(KEY_PRESERVE_ALPHA, preferences.getPreserveAlpha())
                .apply();
    }

    public List<UpscaleHistoryRecord> prependHistory(UpscaleHistoryRecord record) {
        List<UpscaleHistoryRecord> current = loadHistory();
        List<UpscaleHistoryRecord> withoutCurrent = new ArrayList<>();
        for (UpscaleHistoryRecord item : current) {
            if (!Intrinsics.areEqual(item.getId(), record.getId())) {
                withoutCurrent.add(item);
            }
        }

        // Existing entries with the same id are moved to the front rather than duplicated: for
        // current [B, A, C] and record A, withoutCurrent is [B, C] and next is [A, B, C]; with 40
        // entries already stored and a new id, the last one is dropped.
        List<UpscaleHistoryRecord> next = CollectionsKt.take(CollectionsKt.plus(CollectionsKt.listOf(record), withoutCurrent), EnlargeConstants.MAX_HISTORY_RECORDS);
        // The records pushed out take their output files with them, as a deleted record does.
        for (UpscaleHistoryRecord dropped : withoutCurrent.subList(next.size() - 1, withoutCurrent.size())) {
            new File(dropped.getOutputPath()).delete();
        }
        saveHistory(next);
        return next;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
