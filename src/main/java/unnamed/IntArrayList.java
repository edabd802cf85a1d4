/*
 * Growable list of primitive ints, built on the elements array and size count inherited from
 * PrimitiveArrayBase; only the first size slots hold live values. Every insert calls
 * ensureCapacity before it writes. Inserts and removals shift the tail with ArraysKt.copyInto,
 * so live values always stay contiguous from index 0.
 */
package unnamed;

import androidx.collection.internal.RuntimeHelpersKt;

import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntArrayList extends PrimitiveArrayBase {
    // Uses a default capacity of 16 when bit 0 of the mask is set.
    public IntArrayList(int initialCapacity, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? 16 : initialCapacity);
    }

    public IntArrayList(int initialCapacity) {
        super(initialCapacity, null);
    }

    public final void insertAt(int index, int element) {
        // An index equal to size is allowed and appends; any index outside 0..size is reported
        // through RuntimeHelpersKt.throwIndexOutOfBoundsException.
        if (index < 0 || index > this.size) {
            RuntimeHelpersKt.throwIndexOutOfBoundsException("Index must be between 0 and size");
        }
        ensureCapacity(this.size + 1);
        int[] localBuffer = this.elements;
        int currentSize = this.size;
        // Moves slots index..size-1 up by one to open a gap, so [4, 7, 9] with insertAt(1, 5)
        // becomes [4, 5, 7, 9]; no move is needed when appending at the end.
        if (index != currentSize) {
            ArraysKt.copyInto(localBuffer, localBuffer, index + 1, index, currentSize);
        }
        localBuffer[index] = element;
        this.size++;
    }

    public final boolean add(int element) {
        ensureCapacity(this.size + 1);
        int[] localBuffer = this.elements;
        int currentSize = this.size;
        localBuffer[currentSize] = element;
        this.size = currentSize + 1;
        return true;
    }

    public final boolean insertAll(int index, int[] elements) {
        elements.getClass();
        if (index < 0 || index > this.size) {
            RuntimeHelpersKt.throwIndexOutOfBoundsException("");
        }
        // An empty array changes nothing and returns false, and the buffer is not grown.
        if (elements.length == 0) {
            return false;
        }
        ensureCapacity(this.size + elements.length);
        int[] localBuffer = this.elements;
        int currentSize = this.size;
        if (index != currentSize) {
            // Moves the tail up by elements.length so the new values fit at index; for example,
            // size 3, index 1 and two new values move slots 1..2 to 3..4.
            ArraysKt.copyInto(localBuffer, localBuffer, elements.length + index, index, currentSize);
        }
        ArraysKt.copyInto(elements, localBuffer, index, 0, elements.length);
        this.size += elements.length;
        return true;
    }

    public final void clear() {
        // Only the count is reset: old values stay in the buffer beyond size, and the capacity is
        // kept.
        this.size = 0;
    }

    public final void ensureCapacity(int desiredCapacity) {
        int[] buffer = this.elements;
        if (buffer.length < desiredCapacity) {
            // Grows by at least half: a 16-slot buffer that needs 17 becomes max(17, 24) = 24,
            // while a larger request such as 40 is used as is. Arrays.copyOf keeps the existing
            // values.
            int newSize = Math.max(desiredCapacity, (buffer.length * 3) / 2);
            this.elements = Arrays.copyOf(buffer, newSize);
        }
    }

    public final int removeAt(int index) {
        if (index < 0 || index >= this.size) {
            RuntimeHelpersKt.throwIndexOutOfBoundsException("Index must be between 0 and size");
        }
        int[] localBuffer = this.elements;
        int removed = localBuffer[index];
        int currentSize = this.size;
        // Removing the last live slot needs no shift; otherwise every later value moves down one
        // slot.
        if (index != currentSize - 1) {
            ArraysKt.copyInto(localBuffer, localBuffer, index, index + 1, currentSize);
        }
        this.size--;
        return removed;
    }

    public final void removeRange(int startIndex, int endIndex) {
        if (startIndex < 0 || startIndex > this.size) {
            RuntimeHelpersKt.throwIndexOutOfBoundsException("Index must be between 0 and size");
        } else {
            if (!(endIndex >= 0 && endIndex <= this.size)) {
                RuntimeHelpersKt.throwIndexOutOfBoundsException("Index must be between 0 and size");
            }
        }
        if (!(endIndex >= startIndex)) {
            RuntimeHelpersKt.throwIllegalArgumentException("The end index must be < start index");
        }
        // Removes the half-open range startIndex..endIndex-1: with size 5, removeRange(1, 3) moves
        // slots 3..4 to 1..2 and leaves size 3. An empty range does nothing, and a range that ends
        // at size only lowers the count.
        if (endIndex != startIndex) {
            if (endIndex < this.size) {
                int[] localBuffer = this.elements;
                int currentSize = this.size;
                ArraysKt.copyInto(localBuffer, localBuffer, startIndex, endIndex, currentSize);
            }
            this.size -= endIndex - startIndex;
        }
    }

    public final int set(int index, int element) {
        if (index < 0 || index >= this.size) {
            RuntimeHelpersKt.throwIndexOutOfBoundsException("Index must be between 0 and size");
        }
        int[] localBuffer = this.elements;
        int previous = localBuffer[index];
        localBuffer[index] = element;
        return previous;
    }

    public final void reverse() {
        if (this.size == 0) {
            return;
        }
        // Only the live prefix 0..size-1 is reversed; slots beyond size are left alone.
        ArraysKt.reverse(this.elements, 0, this.size);
    }
}
