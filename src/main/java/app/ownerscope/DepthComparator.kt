package app.ownerscope

// Deepest items first; ties are broken by hash code.
internal object DepthComparator : Comparator<CacheItem> {
    override fun compare(a: CacheItem, b: CacheItem): Int {
        // Arguments are swapped so greater depth sorts first.
        val ret = compareValues(b.depth, a.depth)
        if (ret != 0) return ret
        // Hash codes break depth ties so distinct items at equal depth both survive in sorted
        // sets.
        return compareValues(a.hashCode(), b.hashCode())
    }
}
