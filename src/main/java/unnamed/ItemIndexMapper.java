/*
 * Maps a list index to mapper(items.get(index)). With queueItemKey as the mapper, index 2 yields
 * the third item's id. Out-of-range indexes throw from List.get. The history list uses it for both
 * its keys and its content types.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemIndexMapper implements Function1 {
    final Function1 mapper;
    final List items;

    public ItemIndexMapper(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    public final Object itemAt(int index) {
        return mapper.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return itemAt(((Number) index).intValue());
    }
}
