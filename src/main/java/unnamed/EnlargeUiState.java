/*
 * Immutable snapshot of an image-enlarging screen: account flags, source image and upscale
 * parameters, custom size text, preview, export, batch run and history. A state change builds a
 * new instance through copy or through copyDefaults, whose bit mask selects which properties keep
 * their current values. The mask-taking constructor fills in defaults the same way, then calls the
 * main constructor, which rejects null for the required properties. equals, hashCode and toString
 * all cover the same 24 properties in the same order.
 */
package unnamed;

import com.norbelia.enlarge.model.BatchRunSummary;
import com.norbelia.enlarge.model.EnlargePreferences;
import com.norbelia.enlarge.model.OutputFormat;
import com.norbelia.enlarge.model.PreviewBundle;
import com.norbelia.enlarge.model.ScaleOptionId;
import com.norbelia.enlarge.model.SourceImageMeta;
import com.norbelia.enlarge.model.UpscaleHistoryRecord;
import com.norbelia.enlarge.model.UpscaleMode;
import com.norbelia.enlarge.model.UpscaleParams;

import java.util.List;

public final class EnlargeUiState {
    /**
     * Merges the $stable values of the nested model types into one value with bitwise OR.
     */
    public static final int STABLE_FLAGS = BatchRunSummary.$stable | UpscaleHistoryRecord.$stable | PreviewBundle.$stable | UpscaleParams.$stable | SourceImageMeta.$stable | EnlargePreferences.$stable;
    /**
     * Output format for batch runs; defaults to JPEG and must not be null.
     */
    private final OutputFormat batchFormat;
    /**
     * Batch items; defaults to EmptyLists.empty(), must not be null, and is stored as the
     * reference passed in.
     */
    private final List batchItems;
    private final UpscaleMode batchMode;
    /**
     * Batch position; defaults to 0 and is compared by value in equals.
     */
    private final int batchProgressIndex;
    /**
     * Scale choice for batch runs; defaults to ScaleOptionId.X2 and must not be null.
     */
    private final ScaleOptionId batchScale;
    /**
     * Nullable and null by default; hashCode counts it as 0 when absent.
     */
    private final BatchRunSummary batchSummary;
    /**
     * Nullable history id, null by default.
     */
    private final String busyHistoryId;
    /**
     * Raw height text, defaulting to "1440"; it must not be null.
     */
    private final String customHeightInput;
    /**
     * Defaults to false; nothing in this class derives it from the two size strings.
     */
    private final boolean customSizeInvalid;
    /**
     * Raw width text, defaulting to "1920"; it must not be null.
     */
    private final String customWidthInput;
    /**
     * History records; defaults to an empty list and must not be null.
     */
    private final List historyRecords;
    private final boolean isBatchRunning;
    private final boolean isExporting;
    private final boolean isPermanentVip;
    private final boolean isRenderingPreview;
    private final boolean isVip;
    /**
     * Nullable and null by default.
     */
    private final UpscaleHistoryRecord lastExportRecord;
    private final boolean loupeEnabled;
    private final UpscaleParams params;
    private final EnlargePreferences preferences;
    /**
     * Nullable and null by default; hashCode counts it as 0 when absent.
     */
    private final PreviewBundle previewBundle;
    private final SourceImageMeta sourceMeta;
    /**
     * Defaults to 0.5.
     */
    private final float splitRatio;
    /**
     * Nullable and null by default; equals and hashCode treat null as different from 0.
     */
    private final Integer trialRemaining;

    // Each set bit in i2 replaces the matching argument with its default value.
    public EnlargeUiState(boolean z, boolean z2, Integer num, EnlargePreferences enlargePreferences, SourceImageMeta sourceImageMeta, UpscaleParams upscaleParams, String str, String str2, boolean z3, PreviewBundle previewBundle, boolean z4, float f, boolean z5, boolean z6, UpscaleHistoryRecord upscaleHistoryRecord, ScaleOptionId scaleOptionId, UpscaleMode upscaleMode, OutputFormat outputFormat, List list, boolean z7, int i, BatchRunSummary batchRunSummary, List list2, String str3, int i2, zs3 marker) {
        // Bit k of i2 maps to the k-th argument from the left, starting with bit 0 for z. For
        // example, i2 = 64 | 128 = 192 gives width "1920" and height "1440" and takes every other
        // argument as passed. Defaulted models are new instances built through their own mask
        // constructors. Bit 1024 is written with == 0 but still yields false when set.
        this((i2 & 1) != 0 ? false : z, (i2 & 2) != 0 ? false : z2, (i2 & 4) != 0 ? null : num, (i2 & 8) != 0 ? new EnlargePreferences(null, null, false, 7, null) : enlargePreferences, (i2 & 16) != 0 ? new SourceImageMeta(false, null, null, null, 0, 0, 0L, false, 255, null) : sourceImageMeta, (i2 & 32) != 0 ? new UpscaleParams(null, 0, 0, false, null, null, 0, 0, 0, false, 1023, null) : upscaleParams, (i2 & 64) != 0 ? "1920" : str, (i2 & 128) != 0 ? "1440" : str2, (i2 & 256) != 0 ? false : z3, (i2 & 512) != 0 ? null : previewBundle, (i2 & 1024) == 0 ? z4 : false, (i2 & 2048) != 0 ? 0.5f : f, (i2 & 4096) != 0 ? false : z5, (i2 & 8192) != 0 ? false : z6, (i2 & 16384) != 0 ? null : upscaleHistoryRecord, (32768 & i2) != 0 ? ScaleOptionId.X2 : scaleOptionId, (65536 & i2) != 0 ? UpscaleMode.GENERAL : upscaleMode, (131072 & i2) != 0 ? OutputFormat.JPEG : outputFormat, (262144 & i2) != 0 ? EmptyLists.empty() : list, (524288 & i2) != 0 ? false : z7, (1048576 & i2) != 0 ? 0 : i, (2097152 & i2) != 0 ? null : batchRunSummary, (4194304 & i2) != 0 ? EmptyLists.empty() : list2, (i2 & 8388608) != 0 ? null : str3);
    }

    // Each set bit in i2 keeps the current value of the matching property.
    public static EnlargeUiState copyDefaults(EnlargeUiState enlargeUiState, boolean z, boolean z2, Integer num, EnlargePreferences enlargePreferences, SourceImageMeta sourceImageMeta, UpscaleParams upscaleParams, String str, String str2, boolean z3, PreviewBundle previewBundle, boolean z4, float f, boolean z5, boolean z6, UpscaleHistoryRecord upscaleHistoryRecord, ScaleOptionId scaleOptionId, UpscaleMode upscaleMode, OutputFormat outputFormat, List list, boolean z7, int i, BatchRunSummary batchRunSummary, List list2, String str3, int i2, Object obj) {
        // The many locals only carry values already resolved from the mask. Each property comes
        // from enlargeUiState when its bit is set and from the argument otherwise. To change only
        // isExporting, for example, set every bit but 8192: 16777215 - 8192 = 16769023.
        boolean z8;
        boolean z9;
        Integer num2;
        EnlargePreferences enlargePreferences2;
        SourceImageMeta sourceImageMeta2;
        UpscaleParams upscaleParams2;
        String str4;
        String str5;
        boolean z10;
        PreviewBundle previewBundle2;
        boolean z11;
        float f2;
        boolean z12;
        boolean z13;
        UpscaleHistoryRecord upscaleHistoryRecord2;
        ScaleOptionId scaleOptionId2;
        UpscaleMode upscaleMode2;
        OutputFormat outputFormat2;
        List list3;
        boolean z14;
        int i3;
        BatchRunSummary batchRunSummary2;
        boolean z15;
        List str6;
        // Bits run in the same order as the constructor arguments, so bit 0 here is isVip and bit
        // 23 is busyHistoryId.
        boolean z16 = (i2 & 1) != 0 ? enlargeUiState.isVip : z;
        boolean z17 = (i2 & 2) != 0 ? enlargeUiState.isPermanentVip : z2;
        Integer num3 = (i2 & 4) != 0 ? enlargeUiState.trialRemaining : num;
        EnlargePreferences enlargePreferences3 = (i2 & 8) != 0 ? enlargeUiState.preferences : enlargePreferences;
        SourceImageMeta sourceImageMeta3 = (i2 & 16) != 0 ? enlargeUiState.sourceMeta : sourceImageMeta;
        UpscaleParams upscaleParams3 = (i2 & 32) != 0 ? enlargeUiState.params : upscaleParams;
        String str7 = (i2 & 64) != 0 ? enlargeUiState.customWidthInput : str;
        String str8 = (i2 & 128) != 0 ? enlargeUiState.customHeightInput : str2;
        boolean z18 = (i2 & 256) != 0 ? enlargeUiState.customSizeInvalid : z3;
        PreviewBundle previewBundle3 = (i2 & 512) != 0 ? enlargeUiState.previewBundle : previewBundle;
        if ((i2 & 1024) != 0) {
            z8 = z18;
            z9 = enlargeUiState.isRenderingPreview;
        } else {
            z8 = z18;
            z9 = z4;
        }
        if ((i2 & 2048) != 0) {
            num2 = num3;
            enlargePreferences2 = enlargePreferences3;
            sourceImageMeta2 = sourceImageMeta3;
            upscaleParams2 = upscaleParams3;
            str4 = str7;
            str5 = str8;
            z10 = z8;
            previewBundle2 = previewBundle3;
            z11 = z9;
            f2 = enlargeUiState.splitRatio;
        } else {
            num2 = num3;
            enlargePreferences2 = enlargePreferences3;
            sourceImageMeta2 = sourceImageMeta3;
            upscaleParams2 = upscaleParams3;
            str4 = str7;
            str5 = str8;
            z10 = z8;
            previewBundle2 = previewBundle3;
            z11 = z9;
            f2 = f;
        }
        if ((i2 & 4096) != 0) {
            z12 = enlargeUiState.loupeEnabled;
        } else {
            z12 = z5;
        }
        if ((i2 & 8192) != 0) {
            z13 = enlargeUiState.isExporting;
        } else {
            z13 = z6;
        }
        if ((i2 & 16384) != 0) {
            upscaleHistoryRecord2 = enlargeUiState.lastExportRecord;
        } else {
            upscaleHistoryRecord2 = upscaleHistoryRecord;
        }
        if ((32768 & i2) != 0) {
            scaleOptionId2 = enlargeUiState.batchScale;
        } else {
            scaleOptionId2 = scaleOptionId;
        }
        if ((65536 & i2) != 0) {
            upscaleMode2 = enlargeUiState.batchMode;
        } else {
            upscaleMode2 = upscaleMode;
        }
        if ((131072 & i2) != 0) {
            outputFormat2 = enlargeUiState.batchFormat;
        } else {
            outputFormat2 = outputFormat;
        }
        if ((262144 & i2) != 0) {
            list3 = enlargeUiState.batchItems;
        } else {
            list3 = list;
        }
        if ((524288 & i2) != 0) {
            z14 = enlargeUiState.isBatchRunning;
        } else {
            z14 = z7;
        }
        if ((1048576 & i2) != 0) {
            i3 = enlargeUiState.batchProgressIndex;
        } else {
            i3 = i;
        }
        if ((2097152 & i2) != 0) {
            batchRunSummary2 = enlargeUiState.batchSummary;
        } else {
            batchRunSummary2 = batchRunSummary;
        }
        if ((4194304 & i2) != 0) {
            z15 = z13;
            str6 = enlargeUiState.historyRecords;
        } else {
            z15 = z13;
            str6 = list2;
        }
        // busyHistoryId (bit 8388608) is resolved inline. Every resolved value then passes through
        // copy, so required properties taken from arguments must still be non-null.
        return enlargeUiState.copy(z16, z17, num2, enlargePreferences2, sourceImageMeta2, upscaleParams2, str4, str5, z10, previewBundle2, z11, f2, z12, z15, upscaleHistoryRecord2, scaleOptionId2, upscaleMode2, outputFormat2,
                list3, z14, i3, batchRunSummary2, str6, (i2 & 8388608) != 0 ? enlargeUiState.busyHistoryId : str3);
    }

    /**
     * Arguments are positional in the main constructor's order, so swapping two of the same type,
     * such as the two size strings or two booleans, still compiles but puts values in the wrong
     * properties.
     */
    public final EnlargeUiState copy(boolean z, boolean z2, Integer num, EnlargePreferences enlargePreferences, SourceImageMeta sourceImageMeta, UpscaleParams upscaleParams, String str, String str2, boolean z3, PreviewBundle previewBundle, boolean z4, float f, boolean z5, boolean z6, UpscaleHistoryRecord upscaleHistoryRecord, ScaleOptionId scaleOptionId, UpscaleMode upscaleMode, OutputFormat outputFormat, List list, boolean z7, int i, BatchRunSummary batchRunSummary, List list2, String str3) {
        // The required references are null-checked here as well, before any object is built.
        enlargePreferences.getClass();
        sourceImageMeta.getClass();
        upscaleParams.getClass();
        str.getClass();
        str2.getClass();
        scaleOptionId.getClass();
        upscaleMode.getClass();
        outputFormat.getClass();
        list.getClass();
        list2.getClass();
        return new EnlargeUiState(z, z2, num, enlargePreferences, sourceImageMeta, upscaleParams, str, str2, z3, previewBundle, z4, f, z5, z6, upscaleHistoryRecord, scaleOptionId, upscaleMode, outputFormat, list, z7, i, batchRunSummary, list2, str3);
    }

    public final OutputFormat getBatchFormat() {
        return this.batchFormat;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List getBatchItems() {
        return this.batchItems;
    }

    public final UpscaleMode getBatchMode() {
        return this.batchMode;
    }

    public final int getBatchProgressIndex() {
        return this.batchProgressIndex;
    }

    public final ScaleOptionId getBatchScale() {
        return this.batchScale;
    }

    public final BatchRunSummary getBatchSummary() {
        return this.batchSummary;
    }

    public final String getBusyHistoryId() {
        return this.busyHistoryId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnlargeUiState)) {
            return false;
        }
        EnlargeUiState enlargeUiState = (EnlargeUiState) other;
        // Primitives and enums are compared with ==, and the other properties with Objects2.equal.
        // splitRatio uses Float.compare, so NaN equals NaN while 0.0 and -0.0 differ, which
        // matches Float.hashCode.
        return this.isVip == enlargeUiState.isVip && this.isPermanentVip == enlargeUiState.isPermanentVip && Objects2.equal(this.trialRemaining, enlargeUiState.trialRemaining) && Objects2.equal(this.preferences, enlargeUiState.preferences) && Objects2.equal(this.sourceMeta, enlargeUiState.sourceMeta) && Objects2.equal(this.params, enlargeUiState.params) && Objects2.equal(this.customWidthInput, enlargeUiState.customWidthInput) && Objects2.equal(this.customHeightInput, enlargeUiState.customHeightInput) && this.customSizeInvalid == enlargeUiState.customSizeInvalid && Objects2.equal(this.previewBundle, enlargeUiState.previewBundle) && this.isRenderingPreview == enlargeUiState.isRenderingPreview && Float.compare(this.splitRatio, enlargeUiState.splitRatio) == 0 && this.loupeEnabled == enlargeUiState.loupeEnabled && this.isExporting == enlargeUiState.isExporting && Objects2.equal(this.lastExportRecord, enlargeUiState.lastExportRecord) && this.batchScale == enlargeUiState.batchScale && this.batchMode == enlargeUiState.batchMode && this.batchFormat == enlargeUiState.batchFormat && Objects2.equal(this.batchItems, enlargeUiState.batchItems) && this.isBatchRunning == enlargeUiState.isBatchRunning && this.batchProgressIndex == enlargeUiState.batchProgressIndex && Objects2.equal(this.batchSummary, enlargeUiState.batchSummary) && Objects2.equal(this.historyRecords, enlargeUiState.historyRecords) && Objects2.equal(this.busyHistoryId, enlargeUiState.busyHistoryId);
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 chain over the same properties, in the same order as equals,
        // with nullable properties adding 0 when null. Adding a property means updating equals,
        // hashCode, toString and both copy paths together.
        int result = ((Boolean.hashCode(this.isVip) * 31) + Boolean.hashCode(this.isPermanentVip)) * 31;
        Integer num = this.trialRemaining;
        int result2 = (((((((((((((result + (num == null ? 0 : num.hashCode())) * 31) + this.preferences.hashCode()) * 31) + this.sourceMeta.hashCode()) * 31) + this.params.hashCode()) * 31) + this.customWidthInput.hashCode()) * 31) + this.customHeightInput.hashCode()) * 31) + Boolean.hashCode(this.customSizeInvalid)) * 31;
        PreviewBundle previewBundle = this.previewBundle;
        int result3 = (((((((((result2 + (previewBundle == null ? 0 : previewBundle.hashCode())) * 31) + Boolean.hashCode(this.isRenderingPreview)) * 31) + Float.hashCode(this.splitRatio)) * 31) + Boolean.hashCode(this.loupeEnabled)) * 31) + Boolean.hashCode(this.isExporting)) * 31;
        UpscaleHistoryRecord upscaleHistoryRecord = this.lastExportRecord;
        int result4 = (((((((((((((result3 + (upscaleHistoryRecord == null ? 0 : upscaleHistoryRecord.hashCode())) * 31) + this.batchScale.hashCode()) * 31) + this.batchMode.hashCode()) * 31) + this.batchFormat.hashCode()) * 31) + this.batchItems.hashCode()) * 31) + Boolean.hashCode(this.isBatchRunning)) * 31) + Integer.hashCode(this.batchProgressIndex)) * 31;
        BatchRunSummary batchRunSummary = this.batchSummary;
        int result5 = (((result4 + (batchRunSummary == null ? 0 : batchRunSummary.hashCode())) * 31) + this.historyRecords.hashCode()) * 31;
        String str = this.busyHistoryId;
        return result5 + (str != null ? str.hashCode() : 0);
    }

    public final String getCustomHeightInput() {
        return this.customHeightInput;
    }

    public final boolean isCustomSizeInvalid() {
        return this.customSizeInvalid;
    }

    public final String getCustomWidthInput() {
        return this.customWidthInput;
    }

    public final List getHistoryRecords() {
        return this.historyRecords;
    }

    public final UpscaleHistoryRecord getLastExportRecord() {
        return this.lastExportRecord;
    }

    public final boolean isLoupeEnabled() {
        return this.loupeEnabled;
    }

    public final UpscaleParams getParams() {
        return this.params;
    }

    public final EnlargePreferences getPreferences() {
        return this.preferences;
    }

    public final PreviewBundle getPreviewBundle() {
        return this.previewBundle;
    }

    public final SourceImageMeta getSourceMeta() {
        return this.sourceMeta;
    }

    public final float getSplitRatio() {
        return this.splitRatio;
    }

    @Override
    public String toString() {
        // Prints every property by name, in the order the main constructor takes them.
        return "EnlargeUiState(isVip=" + this.isVip + ", isPermanentVip=" + this.isPermanentVip + ", trialRemaining=" + this.trialRemaining + ", preferences=" + this.preferences + ", sourceMeta=" + this.sourceMeta + ", params=" + this.params + ", customWidthInput=" + this.customWidthInput + ", customHeightInput=" + this.customHeightInput + ", customSizeInvalid=" + this.customSizeInvalid + ", previewBundle=" + this.previewBundle + ", isRenderingPreview=" + this.isRenderingPreview + ", splitRatio=" + this.splitRatio + ", loupeEnabled=" + this.loupeEnabled + ", isExporting=" + this.isExporting + ", lastExportRecord=" + this.lastExportRecord + ", batchScale=" + this.batchScale + ", batchMode=" + this.batchMode + ", batchFormat=" + this.batchFormat + ", batchItems=" + this.batchItems + ", isBatchRunning=" + this.isBatchRunning + ", batchProgressIndex=" + this.batchProgressIndex + ", batchSummary=" + this.batchSummary + ", historyRecords=" + this.historyRecords + ", busyHistoryId=" + this.busyHistoryId + ")";
    }

    public final Integer getTrialRemaining() {
        return this.trialRemaining;
    }

    public final boolean isBatchRunning() {
        return this.isBatchRunning;
    }

    public final boolean isExporting() {
        return this.isExporting;
    }

    public final boolean isPermanentVip() {
        return this.isPermanentVip;
    }

    public final boolean isRenderingPreview() {
        return this.isRenderingPreview;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    public EnlargeUiState(boolean isVip, boolean isPermanentVip, Integer trialRemaining, EnlargePreferences preferences, SourceImageMeta sourceMeta, UpscaleParams params, String customWidthInput, String customHeightInput, boolean customSizeInvalid, PreviewBundle previewBundle, boolean isRenderingPreview, float splitRatio, boolean loupeEnabled, boolean isExporting, UpscaleHistoryRecord lastExportRecord, ScaleOptionId batchScale, UpscaleMode batchMode, OutputFormat batchFormat, List batchItems, boolean isBatchRunning, int batchProgressIndex, BatchRunSummary batchSummary, List historyRecords, String busyHistoryId) {
        // Required references are checked before any field is written, so a null argument fails
        // with nothing assigned. trialRemaining, previewBundle, lastExportRecord, batchSummary and
        // busyHistoryId may be null.
        preferences.getClass();
        sourceMeta.getClass();
        params.getClass();
        customWidthInput.getClass();
        customHeightInput.getClass();
        batchScale.getClass();
        batchMode.getClass();
        batchFormat.getClass();
        batchItems.getClass();
        historyRecords.getClass();
        // Values are stored exactly as given; the lists and nested models are not copied here.
        this.isVip = isVip;
        this.isPermanentVip = isPermanentVip;
        this.trialRemaining = trialRemaining;
        this.preferences = preferences;
        this.sourceMeta = sourceMeta;
        this.params = params;
        this.customWidthInput = customWidthInput;
        this.customHeightInput = customHeightInput;
        this.customSizeInvalid = customSizeInvalid;
        this.previewBundle = previewBundle;
        this.isRenderingPreview = isRenderingPreview;
        this.splitRatio = splitRatio;
        this.loupeEnabled = loupeEnabled;
        this.isExporting = isExporting;
        this.lastExportRecord = lastExportRecord;
        this.batchScale = batchScale;
        this.batchMode = batchMode;
        this.batchFormat = batchFormat;
        this.batchItems = batchItems;
        this.isBatchRunning = isBatchRunning;
        this.batchProgressIndex = batchProgressIndex;
        this.batchSummary = batchSummary;
        this.historyRecords = historyRecords;
        this.busyHistoryId = busyHistoryId;
    }
}
