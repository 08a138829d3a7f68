/*
 * Walks a trie depth-first, keeping one cursor per level in path. A cursor index below its size
 * points at an entry in the node's buffer; from size onward the slots hold child nodes. The
 * constructor positions level 0 on the root and advance moves to the first entry, and each next
 * returns the current entry and then advances again. hasNextFlag turns false once every level is
 * exhausted.
 */
package app.collections.persistent

internal abstract class TrieNodeIterator<K, V, T>(node: TrieNode<K, V>, protected val path: Array<TrieNodeCursor<K, V, T>>) : Iterator<T> {
    protected var currentIndex = 0
    var hasNextFlag = true
    init {
        path[0].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, 0)
        currentIndex = 0
        advance()
    }

    private fun advance() {
        var d = currentIndex
        // The current cursor still has entries, so there is nothing to move.
        if (path[d].let { it.index < it.size })
            return
        while (d > -1) {
            var pos = seekLeaf(d)
            if (pos == FAILED)
                // No entry was reachable from the current slot, so the cursor steps to the
                // following slot and tries once more.
                path[d].let { cursor ->
                    if (cursor.index < cursor.buffer.size) {
                        cursor.index++
                        pos = seekLeaf(d)
                    }
                }
            if (pos != FAILED) {
                currentIndex = pos
                return
            } else {
                // This level is exhausted: the parent moves past the child just finished and this
                // cursor is emptied before climbing one level.
                if (d>0)
                    path[d-1].index++
                path[d].reset(TrieNode.EMPTY.buffer, 0, 0)
                d--
            }
        }
        hasNextFlag = false
    }

    private fun seekLeaf(defIndex: Int): Int =
        if (path[defIndex].let { it.index < it.size })
            defIndex
        else {
            val cursor = path[defIndex]
            if (cursor.index < cursor.buffer.size) {
                @Suppress("UNCHECKED_CAST")
                val node = cursor.buffer[cursor.index] as TrieNode<K, V>
                // A node below level 6 is a collision node, so its whole buffer counts as entries;
                // other nodes use twice the bitmap's bit count.
                if (defIndex == 6) path[defIndex + 1].reset(node.buffer, node.buffer.size, 0)
                else path[defIndex + 1].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, 0)
                seekLeaf(defIndex + 1)
            }
            else FAILED
        }

    override fun hasNext(): Boolean = hasNextFlag

    override fun next(): T {
        if (!hasNextFlag) throw NoSuchElementException()
        val toReturn = path[currentIndex].next()
        this.advance()
        return toReturn
    }

    companion object {
        private const val FAILED = -1
    }
}
