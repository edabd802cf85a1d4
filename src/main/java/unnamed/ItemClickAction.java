/*
 * Remove callback for one queue row. invoke passes the captured item's id, not the item itself, to
 * the captured action and returns rhb.a.
 */
package unnamed;

import com.norbelia.enlarge.model.BatchQueueItem;

final class ItemClickAction implements k45 {
    final m45 action;
    final BatchQueueItem item;

    ItemClickAction(m45 action, BatchQueueItem item) {
        this.action = action;
        this.item = item;
    }

    public final void runItemAction() {
        action.invoke(item.getId());
    }

    @Override
    public Object invoke() {
        runItemAction();
        return rhb.a;
    }
}
