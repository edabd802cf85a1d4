/*
 * Lists the scale choices, each with a persisted id, a label resource, an integer factor and a Pro
 * flag. computeTargetDimensions multiplies both source sides by getFactor for every option except
 * CUSTOM, which takes its size from the UpscaleParams custom fields. Companion.fromId restores a
 * stored id, falling back to X2.
 */
package com.norbelia.enlarge.model;

import java.util.Iterator;

import com.norbelia.enlarge.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum ScaleOptionId {

    /**
     * 2x：小幅放大，保守。
     */
    X2("2x", R.string.SCALE_X2_LABEL, 2, false),
    /**
     * 3x：中幅放大（Pro）。
     */
    X3("3x", R.string.SCALE_X3_LABEL, 3, true),
    /**
     * 4x：高倍放大（Pro，4K 上限）。
     */
    X4("4x", R.string.SCALE_X4_LABEL, 4, true),
    /**
     * 自定义分辨率（Pro）；尺寸由 UpscaleParams 的自定义字段驱动。
     */
    CUSTOM("custom", R.string.SCALE_CUSTOM_LABEL, 2, true);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    private final String id;
    private final int labelRes;
    private final boolean isPro;

    /**
     * The factor feeds straight into integer multiplication of the source sides, so it must be a
     * positive whole number.
     */
    ScaleOptionId(String id, int labelRes, int factor, boolean isPro) {
        this.id = id;
        this.labelRes = labelRes;
        this.factor = factor;
        this.isPro = isPro;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * @return int
     */
    public final int getFactor() {
        // CUSTOM still reports 2. However, computeTargetDimensions checks for CUSTOM before
        // reading the factor, so this value never affects its output size.
        return factor;
    }

    private final int factor;

    /** @return String */
    public final String getId() {
        return id;
    }

    /** @return int */
    public final int getLabelRes() {
        return labelRes;
    }

    /** @return boolean */
    public final boolean isPro() {
        return isPro;
    }

    public static ScaleOptionId fromId(String value) {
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
         * 根据字符串 id 复原（找不到返回默认 X2）。
         * @param value String?
         * @return ScaleOptionId
         */
        public final ScaleOptionId fromId(String value) {
            // Scans in declaration order for an exact, case-sensitive id match. A null or unknown
            // value finds nothing.
            ScaleOptionId type = null;
            Iterator<ScaleOptionId> it = ScaleOptionId.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ScaleOptionId element = it.next();
                if (Intrinsics.areEqual(element.getId(), value)) {
                    type = element;
                    break;
                }
            }
            // Falls back to X2, the only non-Pro option, so an unknown stored id never lands on a
            // Pro scale.
            return type != null ? type : ScaleOptionId.X2;
        }
    }
}
