/*
 * Enumerates the enhancement modes. Each pairs a persisted string id with a separate integer
 * modeCode, title and description resources, a Pro flag, and default sharpen and denoise values.
 * Companion.fromId rebuilds a mode from its stored id and defaults to GENERAL, the only non-Pro
 * mode.
 */
package com.norbelia.enlarge.model;

import java.util.Iterator;

import com.norbelia.enlarge.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum UpscaleMode {

    /**
     * 通用增强；适合照片和复杂场景，默认模式。
     */
    GENERAL("general", 0, R.string.MODE_GENERAL_TITLE, R.string.MODE_GENERAL_DESC, false, 45, 20),
    /**
     * 线稿、卡通优化；插画和候选性更好。
     */
    ANIME("anime", 1, R.string.MODE_ANIME_TITLE, R.string.MODE_ANIME_DESC, true, 65, 35),
    /**
     * 柔和保真；肖像和细节更自然。
     */
    PORTRAIT("portrait", 2, R.string.MODE_PORTRAIT_TITLE, R.string.MODE_PORTRAIT_DESC, true, 35, 45),
    /**
     * 边缘锐化、对比增强；文字、表格和证件更易读。
     */
    DOCUMENT("document", 3, R.string.MODE_DOCUMENT_TITLE, R.string.MODE_DOCUMENT_DESC, true, 78, 15);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    /**
     * The defaults pull in opposite directions. DOCUMENT has the highest sharpen (78) and lowest
     * denoise (15), and PORTRAIT has the lowest sharpen (35) and highest denoise (45).
     */
    UpscaleMode(String id, int modeCode, int titleRes, int descRes, boolean isPro, int defaultSharpen, int defaultDenoise) {
        this.id = id;
        this.modeCode = modeCode;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.isPro = isPro;
        this.defaultSharpen = defaultSharpen;
        this.defaultDenoise = defaultDenoise;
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

    /**
     * @return int
     */
    public final int getDefaultDenoise() {
        return defaultDenoise;
    }

    private final int defaultDenoise;

    /** @return String */
    public final String getId() {
        return id;
    }

    /** @return int */
    public final int getModeCode() {
        // modeCode is set explicitly rather than taken from ordinal(), so reordering the constants
        // does not change it. It currently runs 0 to 3 in declaration order.
        return modeCode;
    }

    /** @return int */
    public final int getTitleRes() {
        return titleRes;
    }

    /** @return boolean */
    public final boolean isPro() {
        return isPro;
    }

    /**
     * 模式默认清晰度。
     * @return int
     */
    public final int getDefaultSharpen() {
        return defaultSharpen;
    }

    private final String id;
    private final int modeCode;
    private final int titleRes;
    private final int descRes;
    private final boolean isPro;
    private final int defaultSharpen;

    public static UpscaleMode fromId(String value) {
        return Companion.fromId(value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // Takes a marker argument it does not use and delegates to the private constructor.
            this();
        }

        private Companion() {
        }

        /**
         * 根据字符串 id 复原模式（找不到返回默认 GENERAL）。
         * @param value String?
         * @return UpscaleMode
         */
        public final UpscaleMode fromId(String value) {
            // Compares each constant's id with value in declaration order and stops at the first
            // exact, case-sensitive match. A null value matches nothing.
            UpscaleMode type = null;
            Iterator<UpscaleMode> it = UpscaleMode.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UpscaleMode element = it.next();
                if (Intrinsics.areEqual(element.getId(), value)) {
                    type = element;
                    break;
                }
            }
            // An unknown id yields GENERAL, which is not a Pro mode.
            return type != null ? type : UpscaleMode.GENERAL;
        }
    }
}
