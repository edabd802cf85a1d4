/*
 * Draws queue row index for the list built in buildBatchList. It takes the item at that index from
 * the captured list and isBatchRunning from the captured state, then calls
 * BatchTabScreenKt.queueRow with a remove callback. The callback is a ItemClickAction that is
 * cached and rebuilt only when onRemoveItem or the item changes, so the id it sends always matches
 * the row it is drawn for. invoke unboxes the list's four arguments into renderItem.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.norbelia.enlarge.model.BatchQueueItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class QueueItemRenderer implements Function4 {
    final List items;
    final EnlargeUiState state;
    final StudioColors colors;
    final Function1 onRemoveItem;

    public QueueItemRenderer(List items, EnlargeUiState state, StudioColors colors, Function1 onRemoveItem) {
        this.items = items;
        this.state = state;
        this.colors = colors;
        this.onRemoveItem = onRemoveItem;
    }

    public final void renderItem(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // itemScope owns bits 1-3 and index owns bits 4-6. shouldExecute's first argument is false only when
        // dirty & 0x93 equals 146 (2+16+128) with bit 0 clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            BatchQueueItem batchItem = (BatchQueueItem) this.items.get(index);
            composer.startReplaceGroup(-1260386339);
            boolean running = this.state.isBatchRunning();
            StudioColors rowColors = this.colors;
            boolean invalid = composer.changed(this.onRemoveItem) | composer.changedInstance(batchItem);
            Object onRemove = composer.rememberedValue();
            if (invalid || onRemove == Composer.Companion.getEmpty()) {
                onRemove = new ItemClickAction(this.onRemoveItem, batchItem);
                composer.updateRememberedValue(onRemove);
            }
            // The row's changed bits come from BatchQueueItem.$stable, not from dirty, so queueRow
            // builds its own dirty mask.
            BatchTabScreenKt.queueRow(batchItem, running, rowColors, (Function0) onRemove, composer, BatchQueueItem.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        renderItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
