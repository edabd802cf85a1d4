/*
 * Maps a list position to a key. The argument must be a Number, its int value picks an item from
 * items, and handler converts that item.
 */
package unnamed;

import java.util.List;

public final class RecordItemMapper implements m45 {
   final m45 handler;
   final List items;

   public RecordItemMapper(m45 handler, List items) {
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
