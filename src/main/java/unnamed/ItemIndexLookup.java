/*
 * Same index lookup as ItemIndexMapper. With NullResultMapper as the mapper every index yields
 * null, but items.get still runs first and still throws when out of range.
 */
package unnamed;

import java.util.List;

public final class ItemIndexLookup implements m45 {
    final m45 mapper;
    final List items;

    public ItemIndexLookup(m45 mapper, List items) {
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
