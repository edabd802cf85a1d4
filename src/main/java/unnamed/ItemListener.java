/*
 * Item-declaring contract in the shape of androidx.compose.foundation.lazy.grid.LazyGridScope (items
 * and item), plus a static helper that fills omitted arguments of item with null, chosen by a bit
 * mask, before calling the implementation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public interface ItemListener {
    void items(int count, Function1 key, Function2 span, Function1 contentType, Function4 itemContent);

    void item(Object key, Function1 span, Object contentType, Function3 content);

    // Replaces the arguments flagged in the mask with null before delegating to item.
    static void itemDefaults(ItemListener $this, Object key, Function1 span, Object contentType, Function3 content, int mask, Object marker) {
        // A non-null trailing argument throws instead of delegating. Bits 1, 2 and 4
        // map to key, span and contentType, so mask 5 nulls key and contentType and keeps span.
        if (marker == null) {
            if ((mask & 1) != 0) {
                key = null;
            }
            if ((mask & 2) != 0) {
                span = null;
            }
            if ((mask & 4) != 0) {
                contentType = null;
            }
            $this.item(key, span, contentType, content);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: item");
    }
}
