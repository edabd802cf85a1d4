/*
 * Maps a list index to mapper(items.get(index)). With queueItemKey as the mapper, index 2 yields
 * the third item's id. Out-of-range indexes throw from List.get.
 */
package unnamed;

import java.util.List;

public final class ItemIndexMapper implements m45 {
    final m45 mapper;
    final List items;

    public ItemIndexMapper(m45 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    public final Object itemAt(int i) {
        return mapper.invoke(items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return itemAt(((Number) obj).intValue());
    }
}
