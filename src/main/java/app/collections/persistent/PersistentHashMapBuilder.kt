/*
 * Mutable map built on a trie root. Each mutating call replaces root with the node returned by the
 * matching mutable node operation and passes the builder itself, which lets node code write
 * oldValue and change the size. put and remove clear oldValue first and return whatever the node
 * operation left there. build wraps the current root in an immutable map and caches it until root
 * changes.
 */
package app.collections.persistent

import app.collections.internal.DeltaCounter

import common.Coroutines

abstract class PersistentHashMapBuilder<K, V> : AbstractMutableMap<K, V> {

    constructor() : super() {
        throw NullPointerException()
    }

    constructor(unused: Int) : super()

    var root: TrieNode<K, V>? = null
        internal set

    private var mapRef : PersistentHashMap<K, V>? = null
    var mutationTracker: Coroutines? = null

    /**
     * Changed only through updateSize; iterators compare against it to detect outside
     * modification.
     */
    var modCount = 0

    override fun clear() {
        root = TrieNode.EMPTY
        updateSize(0)
    }

    var sizeField = 0
        internal set

    var oldValue: V? = null

    /**
     * Both lookups dereference root with !!, so root must be assigned before either is called.
     */
    override fun containsKey(key: K): Boolean = root!!.containsKey(key.hashCode(), 0, key)

    override fun get(key: K): V? = root!!.get(key.hashCode(), 0, key) as V?

    override fun put(key: K, value: V): V? {
        oldValue = null
        root = root!!.mutablePut(key.hashCode(), key, value, 0, this)
        return oldValue
    }

    override fun putAll(from: Map<out K, V>) {
        // A builder source is first built to obtain its root; any other map falls back to
        // inserting entry by entry.
        var typedFrom = from as? PersistentHashMap<K, V> ?: (from as? PersistentHashMapBuilder<K, V>)
                ?.build()
        val sizeBefore = sizeField
        if (typedFrom != null) {
            val operationCount = DeltaCounter(0)
            @Suppress("UNCHECKED_CAST")
            root = root!!.mutablePutAll(typedFrom.root as TrieNode<K, V>, 0, operationCount, this)
            // With 3 entries before, a source of 4 and 2 shared keys counted by the operation
            // counter, the new size is 3 + 4 - 2 = 5; updateSize runs only when the size actually
            // differs.
            val newSize = sizeBefore +  typedFrom.size - operationCount.count
            if (sizeBefore != newSize)
                updateSize(newSize)
        } else super.putAll(from)
    }

    fun updateSize(newSize: Int) {
        sizeField = newSize
        modCount++
    }

    override fun remove(key: K): V? {
        oldValue = null
        // A null result from the node is replaced by EMPTY, so emptying the map still leaves a
        // usable root.
        root = root!!.mutableRemove(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY
        return oldValue
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = sizeField
        root = root!!.mutableRemoveEntry(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY
        // Reports removal by comparing sizes, since the node operation updates sizeField only when
        // the matching entry is removed.
        return oldSize != sizeField
    }

    @PublishedApi
    internal open fun build(): PersistentHashMap<K, V> {
        // The cached map is reused while its root is identical to the current one; otherwise a new
        // map and a fresh mutationTracker are created.
        mapRef = if (mapRef == null || root != mapRef!!.root) {
            mutationTracker = Coroutines()
            PersistentHashMap(root!!, sizeField)
        } else mapRef
        return mapRef!!
    }

}
