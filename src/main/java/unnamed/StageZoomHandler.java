/*
 * Converts pointer changes delivered by m64.p's callback into split ratios for the comparison
 * stage, using the same width holder as StageDragHandler.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

final class StageZoomHandler implements PointerInputEventHandler {
    final m45 $onSplitChange;
    final df7 $stageWidth$delegate;

    StageZoomHandler(m45 onSplitChange, df7 stageWidth) {
        this.$onSplitChange = onSplitChange;
        this.$stageWidth$delegate = stageWidth;
    }

    @Override
    public final Object invoke(ok8 scope, tg3 continuation) {
        return m64.p(scope, null, null, null, (change, amount) -> StageZoomHandler.onStageDrag(this.$onSplitChange, this.$stageWidth$delegate, (dk8) change, (Float) amount), continuation, 7, null);
    }

    // Consumes the pointer change and moves the split to its x position
    public static rhb onStageDrag(m45 $onSplitChange, df7 $stageWidth$delegate, dk8 $this$detectTransformGestures, float rotationDeg) {

        $this$detectTransformGestures.a();
        // Only a measured width above 1.0 enables reporting. The ratio is the change's x (float
        // bits in the upper 32 bits of i()) over that width, e.g. 450 / 600 = 0.75. It is not
        // clamped here, and drawCompareBitmaps clamps the line when it draws.
        if (CompareStageCardKt.currentStageWidth($stageWidth$delegate) > 1.0f) {
            $onSplitChange.invoke(Float.valueOf(Float.intBitsToFloat((int) ($this$detectTransformGestures.i() >> 32)) / CompareStageCardKt.currentStageWidth($stageWidth$delegate)));
        }
        return rhb.a;
    }
}
