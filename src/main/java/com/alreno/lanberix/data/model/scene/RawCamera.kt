/*
 * Stores a camera's position, viewing direction and view-projection matrix. equals and hashCode
 * are overridden so that cameras whose matrices hold equal values compare equal, and so that the
 * hash agrees with that equality.
 */
package com.alreno.lanberix.data.model.scene

import androidx.annotation.Keep

import com.alreno.lanberix.data.model.math.Point3
import com.alreno.lanberix.data.model.math.Vector3

@Keep
data class RawCamera(
    val position: Point3,
    val direction: Vector3,
    val viewProjectionMatrix: FloatArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RawCamera

        if (!viewProjectionMatrix.contentEquals(other.viewProjectionMatrix)) return false
        if (position != other.position) return false
        if (direction != other.direction) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the matrix contents, so equal arrays give equal hashes as equals
        // requires; multiplying by 31 mixes in position and direction.
        var result = viewProjectionMatrix.contentHashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + direction.hashCode()
        return result
    }
}
