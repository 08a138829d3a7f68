package app.ownerscope

/** The [CacheItem] with the smallest [CacheItem.depth] goes first. */
internal object NodeComparators {
    val comparator = Comparator<CacheItem> { a, b ->
        val ret = compareValues(a.depth, b.depth)
        // Hash codes break depth ties so items of equal depth are not treated as equal.
        if (ret != 0) ret else compareValues(a.hashCode(), b.hashCode())
    }
}
