/*
 * Converts each point delivered to a foa.k callback into a split ratio for the comparison stage.
 * The ratio is the point's x (float bits in the upper 32 bits of t()) divided by the shared stage
 * width, e.g. x 150 on a width of 600 reports 0.25. Nothing is reported while the width is still
 * 1.0 or less.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

final class StageDragHandler implements PointerInputEventHandler {
    final m45 $onSplitChange;
    final df7 $stageWidth$delegate;

    StageDragHandler(m45 onSplitChange, df7 stageWidth) {
        this.$onSplitChange = onSplitChange;
        this.$stageWidth$delegate = stageWidth;
    }

    @Override
    public final Object invoke(ok8 scope, tg3 continuation) {
        return foa.k(scope, null, null, null, point -> StageDragHandler.onStageTap(this.$onSplitChange, this.$stageWidth$delegate, (rv7) point), continuation, 7, null);
    }

    // Moves the split to the tapped x position
    public static rhb onStageTap(m45 $onSplitChange, df7 $stageWidth$delegate, rv7 it) {
        if (CompareStageCardKt.currentStageWidth($stageWidth$delegate) > 1.0f) {
            $onSplitChange.invoke(Float.valueOf(Float.intBitsToFloat((int) (it.t() >> 32)) / CompareStageCardKt.currentStageWidth($stageWidth$delegate)));
        }
        return rhb.a;
    }
}
