/*
 * Draws queue row index for the list built in buildBatchList. It takes the item at that index from
 * the captured list and isBatchRunning from the captured state, then calls
 * BatchTabScreenKt.queueRow with a remove callback. The callback is an ItemClickAction that is
 * cached and rebuilt only when onItemClick or the item changes, so the id it sends always matches
 * the row it is drawn for. invoke unboxes the list's four arguments into renderItem.
 */
package unnamed;

import com.norbelia.enlarge.model.BatchQueueItem;

import java.util.List;

public final class QueueItemRenderer implements d55 {
    final List items;
    final EnlargeUiState state;
    final StudioColors colors;
    final m45 onItemClick;

    public QueueItemRenderer(List items, EnlargeUiState state, StudioColors colors, m45 onItemClick) {
        this.items = items;
        this.state = state;
        this.colors = colors;
        this.onItemClick = onItemClick;
    }

    public final void renderItem(ag6 itemScope, int index, t73 composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.U(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(index) ? 32 : 16;
        }
        // itemScope owns bits 1-3 and index owns bits 4-6. D's first argument is false only when
        // dirty & 0x93 equals 146 (2+16+128) with bit 0 clear.
        if (composer.D((dirty & 0x93) != 146, dirty & 1)) {
            if (w73.j()) {
                w73.m(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            BatchQueueItem batchItem = (BatchQueueItem) this.items.get(index);
            composer.V(-1260386339);
            boolean running = this.state.isBatchRunning();
            StudioColors rowColors = this.colors;
            boolean invalid = composer.U(this.onItemClick) | composer.k(batchItem);
            Object onRemove = composer.f();
            if (invalid || onRemove == t73.a_4.a()) {
                onRemove = new ItemClickAction(this.onItemClick, batchItem);
                composer.L(onRemove);
            }
            // The row's changed bits come from BatchQueueItem.$stable, not from dirty, so queueRow
            // builds its own dirty mask.
            BatchTabScreenKt.queueRow(batchItem, running, rowColors, (k45) onRemove, composer, BatchQueueItem.$stable);
            composer.K();
            if (w73.j()) {
                w73.l();
            }
            return;
        }
        composer.B();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((ag6) obj, ((Number) obj2).intValue(), (t73) obj3, ((Number) obj4).intValue());
        return rhb.a;
    }
}
