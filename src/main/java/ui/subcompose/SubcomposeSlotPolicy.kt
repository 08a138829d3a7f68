/*
 * Defines how slots are registered and whether an old and a new slot key are compatible. It also
 * provides a set type backed by a MutableScatterSet, which forwards size, membership, adding and
 * removal to that storage.
 */
package ui.subcompose

import collection.MutableScatterSet
import collection.SetWrapper

interface SubcomposeSlotPolicy {
    fun registerSlot(slot: ReadOnlyIdentitySet)

    fun areCompatible(old: Any?, new: Any?): Boolean


    // The constructor argument is not used.
    class ReadOnlyIdentitySet(mask: Int): Collection<Any?>{
        /**
         * The storage is created with an initial capacity argument of 6.
         */
        val storage = MutableScatterSet<Any?>(6)

        override val size: Int
            get() = storage.size

        override fun isEmpty(): Boolean = storage.isEmpty()

        override fun iterator(): Iterator<Any?> {
            // Iteration goes through a SetWrapper view over this same storage.
            return SetWrapper.Iterator(SetWrapper(storage))
        }

        fun add(element: Any?): Boolean {
            return storage.add(element)
        }

        fun clear() {
            storage.clear()
        }

        fun remove(element: Any?): Boolean {
            return storage.remove(element)
        }

        fun removeAll(elements: Collection<Any?>): Boolean {
            return storage.removeAll(elements)
        }

        fun retainAll(elements: Collection<Any?>): Boolean {
            return storage.retainAll(elements)
        }

        override fun contains(element: Any?): Boolean {
            return storage.contains(element)
        }

        override fun containsAll(elements: Collection<Any?>): Boolean {
            // Each element is checked against the storage, and an empty argument yields true.
            return elements.all {
                storage.contains(it)
            }
        }
    }

}
