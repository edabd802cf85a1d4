/*
 * Converts each point delivered to a detectTapGestures onTap callback into a split ratio for the
 * comparison stage. The ratio is the point's x (float bits in the upper 32 bits of the packed
 * Offset) divided by the shared stage width, e.g. x 150 on a width of 600 reports 0.25. Nothing is
 * reported while the width is still 1.0 or less.
 */
package unnamed;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

final class StageDragHandler implements PointerInputEventHandler {
    final Function1<? super Float, Unit> onSplitChange;
    final MutableFloatState stageWidth;

    StageDragHandler(Function1<? super Float, Unit> onSplitChange, MutableFloatState stageWidth) {
        this.onSplitChange = onSplitChange;
        this.stageWidth = stageWidth;
    }

    // onDoubleTap and onLongPress stay null and onPress does nothing, as detectTapGestures'
    // defaults do; only onTap is given.
    @Override
    public final Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation) {
        return TapGestureDetectorKt.detectTapGestures(scope, null, null, (pressScope, pressOffset, pressContinuation) -> Unit.INSTANCE, point -> StageDragHandler.onStageTap(this.onSplitChange, this.stageWidth, point), continuation);
    }

    // Moves the split to the tapped x position
    public static Unit onStageTap(Function1<? super Float, Unit> onSplitChange, MutableFloatState stageWidth, androidx.compose.ui.geometry.Offset it) {
        if (CompareStageCardKt.currentStageWidth(stageWidth) > 1.0f) {
            onSplitChange.invoke(Float.valueOf(Float.intBitsToFloat((int) (Offset.unbox(it) >> 32)) / CompareStageCardKt.currentStageWidth(stageWidth)));
        }
        return Unit.INSTANCE;
    }
}
