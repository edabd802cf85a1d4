/*
 * Base of IntArrayList, in the shape of androidx.collection.IntList (whose constructor is private,
 * so it cannot be extended here): the backing array and the count of live values in it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PrimitiveArrayBase {
    // Only the first size slots hold live values.
    public int[] elements;
    public int size;

    protected PrimitiveArrayBase(int initialCapacity, DefaultConstructorMarker marker) {
        this.elements = new int[initialCapacity];
    }
}
