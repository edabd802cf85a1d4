/*
 * Describes the three export encodings. Each has a persisted id, label and description resources,
 * a file extension, a MIME type and a Pro flag. Companion.fromId turns a stored id back into a
 * constant and falls back to JPEG. estimateOutputBytes switches on these constants, so a new
 * format needs its own branch there or it reaches the default.
 */
package com.norbelia.enlarge.model;

import java.util.Iterator;

import com.norbelia.enlarge.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum OutputFormat {

    /**
     * PNG：无损输出，需 Pro。
     */
    PNG("png", R.string.FORMAT_PNG_LABEL, R.string.FORMAT_PNG_DESC, "png", "image/png", true),
    /**
     * JPEG：均衡优先，Free 可用。
     */
    JPEG("jpeg", R.string.FORMAT_JPEG_LABEL, R.string.FORMAT_JPEG_DESC, "jpg", "image/jpeg", false),
    /**
     * WebP：压缩优先，Free 可用。
     */
    WEBP("webp", R.string.FORMAT_WEBP_LABEL, R.string.FORMAT_WEBP_DESC, "webp", "image/webp", false);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds fromId. It is created once here and is stateless.
     */
    public static final Companion Companion = new Companion(null);

    private final String id;
    private final int labelRes;
    private final int descRes;
    private final boolean isPro;

    /**
     * The extension can differ from the id, as JPEG uses "jpg" against "jpeg". Build file names
     * from getExtension, and store getId for persistence.
     */
    OutputFormat(String id, int labelRes, int descRes, String extension, String mimeType, boolean isPro) {
        this.id = id;
        this.labelRes = labelRes;
        this.descRes = descRes;
        this.extension = extension;
        this.mimeType = mimeType;
        this.isPro = isPro;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * @return int
     */
    public final int getDescRes() {
        return descRes;
    }

    private final String extension;

    /** @return String */
    public final String getExtension() {
        return extension;
    }

    /** @return String */
    public final String getId() {
        return id;
    }

    /** @return int */
    public final int getLabelRes() {
        return labelRes;
    }

    private final String mimeType;

    /** @return String */
    public final String getMimeType() {
        return mimeType;
    }

    /** @return boolean */
    public final boolean isPro() {
        return isPro;
    }

    public static OutputFormat fromId(String value) {
        return Companion.fromId(value);
    }

    public static final class Companion {
        /**
         * Takes a marker argument it does not use and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * 根据持久化 id 复原格式（找不到返回默认 JPEG）。
         * @param value String?
         * @return OutputFormat
         */
        public final OutputFormat fromId(String value) {
            // Scans in declaration order and takes the first constant whose id equals value. The
            // match is exact and case-sensitive, and a null or unknown value leaves type null.
            OutputFormat type = null;
            Iterator<OutputFormat> it = OutputFormat.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                OutputFormat element = it.next();
                if (Intrinsics.areEqual(element.getId(), value)) {
                    type = element;
                    break;
                }
            }
            // An unrecognized id yields JPEG, a non-Pro format, instead of failing. Data saved
            // with an unknown format therefore comes back as JPEG.
            return type != null ? type : OutputFormat.JPEG;
        }
    }
}
