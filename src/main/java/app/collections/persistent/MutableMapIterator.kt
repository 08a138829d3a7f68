/*
 * Iterator over a builder's trie that also supports removal. next records the current key before
 * advancing and throws if the builder's modCount changed since the last snapshot. After removing
 * while elements remain, it rebuilds the cursor path down to the element it was about to return,
 * since the trie's shape can change under the removal.
 */
package app.collections.persistent

import common.indexSegment

internal class MutableMapIterator<K, V, T>(private val builder: PersistentHashMapBuilder<K, V>,
                                           pathArray: Array<TrieNodeCursor<K, V, T>>
) : TrieNodeIterator<K, V, T>(builder.root!!, pathArray), MutableIterator<T> {

    private var lastKey: K? = null
    private var canRemove = false
    /**
     * remove refreshes this snapshot after its own change, so only modifications from elsewhere
     * make next throw.
     */
    private var expectedModCount = builder.modCount

    override fun next(): T {
        if (builder.modCount != expectedModCount) throw ConcurrentModificationException()
        if (!hasNextFlag) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        lastKey = path[currentIndex].let { it.buffer[it.index] } as K
        canRemove = true
        return super.next()
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException()
        if (hasNextFlag) {
            if (!hasNextFlag) throw NoSuchElementException()
            // This is the element the iterator will return next, captured before removal so
            // seekPath can find it again in the reshaped trie.
            val toRemove = path[currentIndex].let { it.buffer[it.index] }
            builder.remove(lastKey)
            @Suppress("UNCHECKED_CAST")
            seekPath(toRemove.hashCode(), builder.root!!, toRemove as K, 0)
        } else builder.remove(lastKey)
        lastKey = null
        canRemove = false
        expectedModCount = builder.modCount
    }

    /**
     * Each level consumes 5 hash bits, shift = pathIndex * 5; levels 0 to 6 use the bitmap, and at
     * pathIndex 7 the shift of 35 exceeds 30, so that node is scanned linearly in steps of 2 until
     * the key slot is found.
     */
    private fun seekPath(keyHash: Int, node: TrieNode<*, *>, key: K, pathIndex: Int) {
        val shift = pathIndex * 5
        if (shift > 30) {
            path[pathIndex].reset(node.buffer, node.buffer.size, 0)
            while (path[pathIndex].let { it.buffer[it.index] } != key)
                path[pathIndex].index += 2
            currentIndex = pathIndex
            return
        }
        val bit = 1 shl indexSegment(keyHash, shift)
        if (node.hasEntryAt(bit)) {
            val keyIndex = node.entryKeyIndex(bit)
            // The key is stored in this node's entry region, so the cursor stops here pointing at
            // it.
            path[pathIndex].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, keyIndex)
            currentIndex = pathIndex
            return
        }
        val index = node.nodeIndex(bit)
        val childNode = node.nodeAtIndex(index)
        // The cursor is left on the child slot so the walk can continue at the next level.
        path[pathIndex].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, index)
        seekPath(keyHash, childNode, key, pathIndex + 1)
    }

}
