package app.line

import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.internal.ads.J3_2
import com.google.android.gms.internal.ads.zzbgk
import com.google.android.gms.internal.ads.zzcdt
import com.google.android.gms.internal.ads.zzdbt
import com.google.android.gms.internal.ads.zzejj
import com.google.android.gms.internal.ads.zzejk
import com.google.android.gms.internal.ads.zzeoi
import com.alreno.lanberix.data.feature_ar_scene.line.LineMeasurement
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.math.distanceTo
import com.alreno.lanberix.data.model.scene.ArScene

import app.measure.Measurement
import app.measure.MeasurementTransformationResult
import app.measure.TouchHandler

import java.util.Objects

import na.k_2

import app.ui2.TouchAction

class LineTouchHandler : TouchHandler, zzdbt {

    private val arScene: ArScene?
    private var pointOffset: Point2? = null
    private var offsetStart: Boolean = false

    private val request: zzejj?
    private val resultFuture: zzcdt?
    private var errorReported: Boolean = false

    constructor(adLoader: zzeoi, request: zzejj, resultFuture: zzcdt) {
        this.arScene = null
        this.request = request
        this.resultFuture = resultFuture
        Objects.requireNonNull(adLoader)
        errorReported = false
    }

    constructor(arScene: ArScene) {
        this.arScene = arScene
        this.request = null
        this.resultFuture = null
    }

    @Synchronized
    fun complete() {
        // Valid only on an instance built with the ad constructor; otherwise resultFuture is null
        // and this throws.
        resultFuture!!.zzc(null)
    }

    @Synchronized
    fun failWithCode(errorCode: Int) {
        // Only the first failure is reported; later calls return without touching the future.
        if (errorReported) {
            return
        }
        errorReported = true
        val message = zzeoi.c(errorCode, request!!.a)
        failWithError(zze(errorCode, message, "undefined", null, null))
    }

    @Synchronized
    fun failWithError(error: zze) {
        val flag: J3_2 = zzbgk.t6
        // The result code is 3 when the flag is on, otherwise 1.
        val code = if (zzbd.zzc().a(flag) as Boolean) 3 else 1
        val result = zzejk(code, error)
        resultFuture!!.zzd(result)
    }

    override fun handleTouch(
        touchPoint: Point2,
        touchAction: TouchAction,
        currentMeasurement: Measurement
    ): MeasurementTransformationResult {
        currentMeasurement as LineMeasurement

        // Ordinal 0 starts a drag, 1 moves it and 2 ends it; any other ordinal throws.
        return when (touchAction.ordinal) {
            0 -> {
                pointOffset = touchPoint
                // The endpoint nearer the touch is grabbed; on a tie the end point wins because
                // the comparison is strict.
                offsetStart = touchPoint.distanceTo(currentMeasurement.pointStart) <
                        touchPoint.distanceTo(currentMeasurement.pointEnd)
                val attachTo =
                    if (offsetStart) currentMeasurement.pointStart
                    else currentMeasurement.pointEnd
                MeasurementTransformationResult(currentMeasurement, attachTo)
            }
            1 -> {
                val offset = pointOffset
                    ?: return MeasurementTransformationResult(currentMeasurement, null)

                val dx = touchPoint.x - offset.x
                val dy = touchPoint.y - offset.y
                // The last touch becomes the new reference, so each move applies only the delta
                // since the previous event; e.g. 100 then 104 moves the end by 4.
                pointOffset = touchPoint
                val anchor =
                    if (offsetStart) currentMeasurement.pointStart else currentMeasurement.pointEnd
                // Only the ArScene constructor sets this; a handler built for ad loading throws
                // here.
                val scene = arScene!!
                // Move the dragged end by the touch delta, kept inside the scene bounds
                val point = anchor.copy(
                    (anchor.x + dx).coerceIn(0f, scene.size.width.toFloat()),
                    (anchor.y + dy).coerceIn(0f, scene.size.height.toFloat())
                )
                val movedLine =
                    if (offsetStart) currentMeasurement.copy(pointStart = point)
                    else currentMeasurement.copy(pointEnd = point)

                MeasurementTransformationResult(movedLine, point)
            }
            2 -> {
                pointOffset = null
                MeasurementTransformationResult(currentMeasurement, null)
            }
            else -> throw k_2(0)
        }
    }
}
