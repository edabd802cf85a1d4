/*
 * Computes output dimensions and estimates sizes for an upscale job, and formats durations and
 * byte counts for display. computeTargetDimensions works in three passes: it picks a raw target
 * from the scale option or the custom fields, shrinks it to the single-side limit, then shrinks it
 * to the pixel budget. In the last two passes aspect is preserved and the capped flag is recorded.
 * estimateOutputBytes then applies a per-format bytes-per-pixel formula to such a size, and
 * formatBytes renders the result.
 */
package com.norbelia.enlarge.model;

import java.util.List;
import java.util.Locale;

import com.norbelia.enlarge.R;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class EnlargeModelsKt {

    /**
     * Each preset holds an id, a label resource, a short tag, a width and a height. A4 is the only
     * portrait preset. Every preset fits under both the 4096 side limit and the 12,000,000 pixel
     * budget, so if one is used as the custom width and height it passes through unshrunk.
     */
    private static final List<CustomSizePreset> CUSTOM_SIZE_PRESETS = CollectionsKt.listOf(new CustomSizePreset[]{
            new CustomSizePreset("fhd", R.string.PRESET_FHD_LABEL, "1080P", 1920, 1080),
            new CustomSizePreset("qhd",  R.string.PRESET_QHD_LABEL, "2K",    2560, 1440),
            new CustomSizePreset("uhd",  R.string.PRESET_UHD_LABEL, "4K",    3840, 2160),
            new CustomSizePreset("ecom", R.string.PRESET_ECOM_LABEL,"1600²", 1600, 1600),
            new CustomSizePreset("a4",   R.string.PRESET_A4_LABEL, "A4",    2480, 3508)// A4 (210×297mm@300DPI)
    });

    /**
     * Every value lies inside the 50 to 100 range that estimateOutputBytes clamps quality to.
     */
    private static final List<Integer> QUALITY_PRESETS = CollectionsKt.listOf(new Integer[]{85, 92, 98});

    public static final List<CustomSizePreset> getCUSTOM_SIZE_PRESETS() {
        return CUSTOM_SIZE_PRESETS;
    }

    public static final List<Integer> getQUALITY_PRESETS() {
        return QUALITY_PRESETS;
    }

    /**
     * 推算目标尺寸(含 4K 上限与像素预算裁切)。
     * @param width int
     * @param height int
     * @param params UpscaleParams
     * @return TargetSize
     */
    public static final TargetSize computeTargetDimensions(int width, int height, UpscaleParams params) {
        // Dereferences params first, so a null argument fails at once with a NullPointerException.
        params.getClass();
        // Sources under 16 on a side are treated as 16. This keeps the aspect division away from
        // zero.
        int srcW = Math.max(16, width);
        int srcH = Math.max(16, height);

        // 1) 计算相对于原始 W/H 的目标尺寸
        int targetW;
        int targetH;
        // CUSTOM ignores the enum factor and uses the user's width, clamped to 64 to 4096.
        if (params.getScaleId() == ScaleOptionId.CUSTOM) {
            targetW = RangesKt.coerceIn(params.getCustomWidth(), 64, EnlargeConstants.MAX_OUTPUT_SIDE);
            if (params.getLockAspect()) {
                // With a locked aspect, the height comes from the source ratio and is not clamped
                // to 4096 here; step 2 handles that. For example, a 1000x500 source with width
                // 2000 gets height round(2000*500/1000) = 1000.
                targetH = Math.max(64, MathKt.roundToInt((double) targetW * srcH / srcW));
            } else {
                targetH = RangesKt.coerceIn(params.getCustomHeight(), 64, EnlargeConstants.MAX_OUTPUT_SIDE);
            }
        } else {
            // For example, a 3000x2000 source at X2 gives 6000x4000 here.
            int factor = params.getScaleId().getFactor();
            targetW = srcW * factor;
            targetH = srcH * factor;
        }

        boolean capped = false;
        // 2) 单边上限 4096（保横纵比）
        int maxSide = Math.max(targetW, targetH);
        if (maxSide > EnlargeConstants.MAX_OUTPUT_SIDE) {
            double r = (double) EnlargeConstants.MAX_OUTPUT_SIDE / maxSide;
            targetW = Math.max(64, MathKt.roundToInt(targetW * r));
            targetH = Math.max(64, MathKt.roundToInt(targetH * r));
            capped = true;
        }

        // 3) 像素预算裁切（保横纵比按 sqrt 缩放）
        long pixels = (long) targetW * targetH;
        if (pixels > EnlargeConstants.MAX_OUTPUT_PIXELS) {
            // The scale factor is the square root, so the area shrinks by the full ratio while the
            // aspect is kept. For 4096x4096, r = sqrt(12,000,000/16,777,216) ≈ 0.8457, giving
            // 3464x3464 = 11,999,296. The 64 floor applies to each side.
            double r = Math.sqrt((double) EnlargeConstants.MAX_OUTPUT_PIXELS / pixels);
            targetW = Math.max(64, MathKt.roundToInt(targetW * r));
            targetH = Math.max(64, MathKt.roundToInt(targetH * r));
            capped = true;
        }

        return new TargetSize(targetW, targetH, capped);
    }

    /**
     * 单图处理耗时文本（毫秒）。
     * @param durationMs long
     * @return String
     */
    public static final String formatDurationMs(long durationMs) {
        // Zero or negative durations report as 1 ms. At 1000 and above, the result switches to
        // seconds, so 1500 becomes "1.50 s".
        long ms = Math.max(1, durationMs);
        if (ms < 1000) {
            return ms + " ms";
        }
        // Locale.US keeps the decimal separator a period whatever the device locale is.
        return String.format(Locale.US, "%.2f s", ms / 1000.0d);
    }

    /**
     * 根据目标尺寸+格式+质量估算输出字节数（轻量公式估算，非精确编码结果）。
     * @param width int
     * @param height int
     * @param format OutputFormat
     * @param quality int
     * @return long
     */
    public static final long estimateOutputBytes(int width, int height, OutputFormat format, int quality) {
        format.getClass();
        // A zero or negative area is counted as 1 pixel, so the estimate is never below the
        // formula's floor.
        long pixels = Math.max(1, (long) width * height);
        switch (format) {
            case PNG:
                // PNG ignores quality and uses a flat 1.45 bytes per pixel. For example, 1920x1080
                // = 2,073,600 pixels gives 3,006,720.
                return MathKt.roundToInt(pixels * 1.45d);
            case WEBP:
                int qualityWebp = RangesKt.coerceIn(quality, 50, 100);
                // Quality is clamped to 50 to 100. The rate rises linearly from 0.14 to 0.34 bytes
                // per pixel, so quality 92 gives 0.14 + 42 × 0.004 = 0.308.
                double perPixelWebp = 0.14d + ((qualityWebp - 50) * 0.004d);
                return MathKt.roundToInt(pixels * perPixelWebp);
            case JPEG:
                int qualityJpg = RangesKt.coerceIn(quality, 50, 100);
                // The JPEG rate rises from 0.22 at quality 50 to 0.57 at quality 100. Quality 85
                // gives 0.22 + 35 × 0.007 = 0.465.
                double perPixelJpg = 0.22d + ((qualityJpg - 50) * 0.007d);
                return MathKt.roundToInt(pixels * perPixelJpg);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * 字节数格式化为人类可读文本。
     * @param bytes long
     * @return String
     */
    public static final String formatBytes(long bytes) {
        // Zero or negative input reads "0 KB", while 1 to 1023 shows raw bytes. Units are
        // 1024-based, so 1536 becomes "1.5 KB" and 1048576 becomes "1.00 MB".
        if (bytes <= 0) {
            return "0 KB";
        }
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0d);
        }
        return String.format(Locale.US, "%.2f MB", bytes / 1048576.0d);
    }

}
