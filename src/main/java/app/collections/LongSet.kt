package app.collections

/**
 * Insertion-ordered set backed by a linear array; add, contains and remove are each linear in
 * size, and values must be assigned before the first add.
 */
class LongSet {
    @JvmField
    var size: Int = 0

    lateinit var values: LongArray

    /**
     * Adds the specified [element] to this set.
     */
    public fun add(element: Long) {
        if (element in this) return
        // Grows to at least one more slot, otherwise doubles, so an empty array of length 0
        // becomes length 1.
        if (size >= values.size) values = values.copyOf(maxOf(size + 1, values.size * 2))
        values[size] = element
        if (size >= this.size) this.size++
    }

    /**
     * Returns `true` if this set contains the specified [element].
     */
    public operator fun contains(element: Long): Boolean {
        for (index in 0 until size) if (values[index] == element) return true
        return false
    }

    /**
     * Removes the specified [element] from this set.
     */
    public fun remove(element: Long) {
        for (index in 0 until size) {
            if (element == values[index]) {
                // Shifts the tail left one slot to keep elements contiguous and in insertion
                // order.
                for (victim in index until size - 1) {
                    values[victim] = values[victim + 1]
                }
                size--
                return
            }
        }
    }

}
