/*
 * Key-value pair that equals any Map.Entry with an equal key and value; its hash XORs both hashes,
 * counting null as 0.
 */
package app.collections.persistent

@PublishedApi
internal open class ImmutableMapEntry<out K, out V>(final override val key: K, override val value: V) : Map.Entry<K, V> {

    final override fun equals(other: Any?): Boolean = other is Map.Entry<*, *> && other.key == key && other.value == value

    final override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    final override fun toString(): String = "$key=$value"
}
