/*
 * Builds the drawn form of a line measurement for one captured scene. The inverse view-projection
 * matrix is computed once per instance and reused for every endpoint. Lengths are converted to the
 * context's unit and printed with unit-dependent decimals.
 */
package app.line

import android.opengl.Matrix
import com.alreno.lanberix.data.feature_ar_scene.line.LineMeasurement
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.math.Vector3
import com.alreno.lanberix.data.model.measurement.MeasurementUnit
import com.alreno.lanberix.data.model.measurement.MeasurementVisualizationContext
import com.alreno.lanberix.data.model.scene.ArScene
import java.util.Locale
import kotlin.math.abs

/**
 * Measures a line drawn on the photo: each end is cast from the captured camera onto the nearest
 * scene plane, and the length is the distance between the two hits.
 */
class LineInteraction(private val scene: ArScene) :
    (LineMeasurement, MeasurementVisualizationContext) -> LineMeasurementViewable {

    private val inverseViewProjection = FloatArray(16).also {
        Matrix.invertM(it, 0, scene.camera.viewProjectionMatrix, 0)
    }

    override fun invoke(
        measurement: LineMeasurement,
        context: MeasurementVisualizationContext,
    ): LineMeasurementViewable {
        val start = worldPoint(measurement.pointStart)
        val end = worldPoint(measurement.pointEnd)
        // A line end that meets no plane has no length to show.
        val text = if (start != null && end != null) format(start.distanceTo(end), context.unit) else "-"
        return LineMeasurementViewable(
            id = context.associatedId,
            pointStart = measurement.pointStart,
            pointEnd = measurement.pointEnd,
            distanceFormatted = text,
            isActive = context.isActiveMeasurement,
        )
    }

    /**
     * The hit of the view ray through a photo pixel with the nearest plane in front of the camera.
     */
    fun worldPoint(point: Point2): Vector3? {
        // Converts a pixel to NDC. On a 1000×800 photo, pixel (250, 200) gives x = 2·250/1000 − 1
        // = −0.5 and y = 1 − 2·200/800 = 0.5. y is flipped because pixel rows grow downward.
        val ndcX = 2f * point.x / scene.size.width - 1f
        val ndcY = 1f - 2f * point.y / scene.size.height
        val near = unproject(ndcX, ndcY, -1f)
        // The ray runs from the near-plane point (z = −1) toward the far-plane point (z = 1).
        // direction is not normalized, so t = 1 reaches the far plane.
        val direction = unproject(ndcX, ndcY, 1f).sub(near)
        return scene.planes.mapNotNull { plane ->
            val normal = plane.normal
            val denominator = normal.dot(direction)
            if (abs(denominator) < 1e-9f) return@mapNotNull null
            val position = Vector3(plane.position.x, plane.position.y, plane.position.z)
            // Ray-plane hit: t = n·(p − near) / n·d. Each plane is treated as unbounded through
            // its position.
            val t = normal.dot(position.sub(near)) / denominator
            // A t of zero or less lies behind the near point. The smallest positive t is the
            // nearest plane, and no hit at all gives null.
            if (t <= 0f) null else t to near.add(direction.scaled(t))
        }.minByOrNull { it.first }?.second
    }

    private fun unproject(x: Float, y: Float, z: Float): Vector3 {
        val out = FloatArray(4)
        Matrix.multiplyMV(out, 0, inverseViewProjection, 0, floatArrayOf(x, y, z, 1f), 0)
        return Vector3(out[0] / out[3], out[1] / out[3], out[2] / out[3])
    }

    private fun format(meters: Float, unit: MeasurementUnit): String {
        val value = meters * unit.conversionFactor
        val digits = when (unit) {
            MeasurementUnit.MILLIMETER -> 0
            MeasurementUnit.CENTIMETER, MeasurementUnit.INCH -> 1
            else -> 2
        }
        // Locale.US keeps a dot as the decimal separator. With one digit, 123.456 prints as
        // "123.5", then a space and shortName.
        return String.format(Locale.US, "%.${digits}f %s", value, unit.shortName)
    }
}
