/*
 * Remove callback for one queue row. invoke passes the captured item's id, not the item itself, to
 * the captured onRemoveItem and returns Unit.INSTANCE.
 */
package unnamed;

import com.norbelia.enlarge.model.BatchQueueItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ItemClickAction implements Function0 {
    final Function1 onRemoveItem;
    final BatchQueueItem item;

    ItemClickAction(Function1 onRemoveItem, BatchQueueItem item) {
        this.onRemoveItem = onRemoveItem;
        this.item = item;
    }

    public final void removeItem() {
        onRemoveItem.invoke(item.getId());
    }

    @Override
    public Object invoke() {
        removeItem();
        return Unit.INSTANCE;
    }
}
