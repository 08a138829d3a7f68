/*
 * Wraps a long whose 64 bits are read as an unsigned number for ordering, equality, hashing and
 * decimal text.
 */
package core;

import numbers.UnsignedNumbers;

public final class ULong implements Comparable {

    public final long value;

    public ULong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        long that = ((ULong) o).value;
        long thi = this.value;
        // Flipping the sign bit maps unsigned order onto signed order. For example, -1 (the
        // largest unsigned value) becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE, so -1
        // compares above 0.
        long a = thi ^ Long.MIN_VALUE;
        long b = that ^ Long.MIN_VALUE;
        return (a < b) ? -1 : (a == b) ? 0 : 1;
    }


    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ULong && (this.value == ((ULong) obj).value);
    }

    @Override
    public final int hashCode() {
        long x = this.value;
        return (int) (x ^ (x >>> 32));
    }

    @Override
    public final String toString() {
        return UnsignedNumbers.toUnsignedString(10, this.value);
    }
}
