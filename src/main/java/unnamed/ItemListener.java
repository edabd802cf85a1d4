/*
 * Callback contract for item events, plus a static helper that fills omitted arguments of item
 * with null, chosen by a bit mask, before calling the implementation.
 */
package unnamed;

public interface ItemListener {
    void onItemSelected(int itemId, Item item, ComposableLambda2 content, Item item2, Change change);

    void item(Object obj, Item item, Object obj2, ComposableLambda3 composableLambda3);

    // Replaces the arguments flagged in the mask with null before delegating to item.
    static void itemDefaults(ItemListener $this, Object obj, Item item, Object obj2, ComposableLambda3 composableLambda3, int mask, Object obj3) {
        // A non-null trailing argument goes to Errors.fail instead of delegating. Bits 1, 2 and 4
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
        Errors.fail("Super calls with default arguments not supported in this target, function: item");
    }
}
