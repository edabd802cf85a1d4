/*
 * Holds the app-wide numeric limits and credit costs as static int constants.
 * computeTargetDimensions in EnlargeModelsKt reads MAX_OUTPUT_SIDE and MAX_OUTPUT_PIXELS from
 * here, so changing either one changes every computed output size. The other values bound batch
 * length, preview and export input sides, and history length.
 */
package com.norbelia.enlarge.model;

public final class EnlargeConstants {

    /**
     * The constructor is private, so this is the only instance. Every constant is static, so the
     * instance carries no state of its own.
     */
    public static final EnlargeConstants INSTANCE = new EnlargeConstants();

    private EnlargeConstants() {
    }

    /**
     * 500 积分：Heavy Pro 保存。
     */
    public static final int CREDITS_HEAVY_PRO_SAVE = 500;
    /**
     *  600 积分：Pro 批量保存。
     */
    public static final int CREDITS_BATCH_PRO_SAVE = 600;
    /**
     * 300 积分：轻量保存。
     */
    public static final int CREDITS_LIGHT_SAVE = 300;
    /**
     * 500积分：自定义印刷尺寸保存。
     */
    public static final int CREDITS_CUSTOM_PRINT_SAVE = 500;

    /**
     * 500积分：历史记录再放大。
     */
    public static final int CREDITS_HISTORY_REUPSCALE = 500;
    /**
     * 批量上限。
     */
    public static final int MAX_BATCH_ITEMS = 12;
    /** 输出单边上限。 */
    public static final int MAX_OUTPUT_SIDE = 4096;
    /** 像素上限（约 1200 万像素）。 */
    public static final int MAX_OUTPUT_PIXELS = 12_000_000;
    /** 预览输入边长上限。 */
    public static final int MAX_PREVIEW_SOURCE_SIDE = 280;
    /** 预览输出边长上限。 */
    public static final int MAX_PREVIEW_OUTPUT_SIDE = 640;
    /** 历史列表最多保留条目。 */
    public static final int MAX_HISTORY_RECORDS = 40;
    /** 导出的输入边长上限。 */
    public static final int MAX_EXPORT_SOURCE_SIDE = 2048;
}
