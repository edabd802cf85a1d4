/*
 * Converts pointer changes delivered by detectHorizontalDragGestures' onHorizontalDrag callback
 * into split ratios for the comparison stage, using the same width holder as StageDragHandler.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

final class StageZoomHandler implements PointerInputEventHandler {
    final Function1<? super Float, Unit> onSplitChange;
    final MutableFloatState stageWidth;

    StageZoomHandler(Function1<? super Float, Unit> onSplitChange, MutableFloatState stageWidth) {
        this.onSplitChange = onSplitChange;
        this.stageWidth = stageWidth;
    }

    // onDragStart, onDragEnd and onDragCancel do nothing, as detectHorizontalDragGestures'
    // defaults do; only onHorizontalDrag is given.
    @Override
    public final Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation) {
        return DragGestureDetectorKt.detectHorizontalDragGestures(scope, start -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE, (change, amount) -> StageZoomHandler.onStageDrag(this.onSplitChange, this.stageWidth, change, amount), continuation);
    }

    // Consumes the pointer change and moves the split to its x position; the horizontal drag
    // amount itself is not needed.
    public static Unit onStageDrag(Function1<? super Float, Unit> onSplitChange, MutableFloatState stageWidth, PointerInputChange change, float dragAmount) {

        change.consume();
        // Only a measured width above 1.0 enables reporting. The ratio is the change's x (float
        // bits in the upper 32 bits of its position) over that width, e.g. 450 / 600 = 0.75. It is
        // not clamped here, and drawCompareBitmaps clamps the line when it draws.
        if (CompareStageCardKt.currentStageWidth(stageWidth) > 1.0f) {
            onSplitChange.invoke(Float.valueOf(Float.intBitsToFloat((int) (PointerInputChangeKt.getPosition(change) >> 32)) / CompareStageCardKt.currentStageWidth(stageWidth)));
        }
        return Unit.INSTANCE;
    }
}
