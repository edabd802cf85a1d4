/*
 * Same index lookup as ItemIndexMapper. With NullResultMapper as the mapper every index yields
 * null, but items.get still runs first and still throws when out of range.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemIndexLookup implements Function1 {
    final Function1 mapper;
    final List items;

    public ItemIndexLookup(Function1 mapper, List items) {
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
