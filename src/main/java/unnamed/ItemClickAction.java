/*
 * Remove callback for one queue row. invoke passes the captured item's id, not the item itself, to
 * the captured action and returns Unit.INSTANCE.
 */
package unnamed;

import com.norbelia.enlarge.model.BatchQueueItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ItemClickAction implements Function0 {
    final Function1 action;
    final BatchQueueItem item;

    ItemClickAction(Function1 action, BatchQueueItem item) {
        this.action = action;
        this.item = item;
    }

    public final void runItemAction() {
        action.invoke(item.getId());
    }

    @Override
    public Object invoke() {
        runItemAction();
        return Unit.INSTANCE;
    }
}
