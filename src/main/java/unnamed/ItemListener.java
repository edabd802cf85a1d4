/*
 * Callback contract for item events, plus a static helper that fills omitted arguments of item
 * with null, chosen by a bit mask, before calling the implementation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public interface ItemListener {
    void onItemSelected(int itemId, Function1 item, Function2 content, Function1 item2, Function4 change);

    void item(Object obj, Function1 item, Object obj2, Function3 composableLambda3);

    // Replaces the arguments flagged in the mask with null before delegating to item.
    static void itemDefaults(ItemListener $this, Object obj, Function1 item, Object obj2, Function3 composableLambda3, int mask, Object obj3) {
        // A non-null trailing argument throws instead of delegating. Bits 1, 2 and 4
        // map to obj, item and obj2, so mask 5 nulls obj and obj2 and keeps item.
        if (obj3 == null) {
            if ((mask & 1) != 0) {
                obj = null;
            }
            if ((mask & 2) != 0) {
                item = null;
            }
            if ((mask & 4) != 0) {
                obj2 = null;
            }
            $this.item(obj, item, obj2, composableLambda3);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: item");
    }
}
