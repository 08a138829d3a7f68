/*
 * Holds shared empty arrays and binary searches over the first size entries of ascending Int or
 * Long arrays. Each search returns the match index or the inverted insertion point.
 */
package arrays

internal val EMPTY_OBJECTS = emptyArray<Any?>()

internal val EMPTY_LONGS = LongArray(0)

internal val EMPTY_INTS = IntArray(0)

internal fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
	var low = 0
	var high = size - 1

	while (low <= high) {

		val guess = (low + high).ushr(1)

		val midVal = array[guess]

		if (midVal < key) low = guess + 1
		else if (midVal <= key) return guess
		else high = guess - 1
	}

	// A missing key gives minus the insertion point minus one. For key 5 in [1,3,7], low ends at
	// 2, so the result is -3.
	return low.inv()
}

internal fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
	var low = 0
	var high = size - 1

	while (low <= high) {

		val guess = (low + high).ushr(1)

		val midVal = array[guess]

		if (midVal < key) low = guess + 1
		else if (midVal <= key) return guess
		else high = guess - 1
	}

	return low.inv()
}
