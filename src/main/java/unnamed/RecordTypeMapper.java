/*
 * Same index-to-value mapping as RecordItemMapper, used here for content types. The index, which
 * must be a Number, selects from items, and handler maps the item.
 */
package unnamed;

import java.util.List;

public final class RecordTypeMapper implements m45 {
   final m45 handler;
   final List items;

   public RecordTypeMapper(m45 handler, List items) {
      this.handler = handler;
      this.items = items;
   }

   public final Object mapItem(int index) {
      return this.handler.invoke(this.items.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return this.mapItem(((Number) index).intValue());
   }
}
