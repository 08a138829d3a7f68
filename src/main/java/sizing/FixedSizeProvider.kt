/*
 * Returns the same Size on every call. Two providers are equal, and hash alike, when their sizes
 * are equal.
 */
package sizing

internal class FixedSizeProvider(
    private val size: Size,
) : SizeProvider {

    override suspend fun provideSize(): Size = size

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is FixedSizeProvider) return false

        return size == other.size
    }

    override fun hashCode(): Int {

        return size.hashCode()
    }
}
