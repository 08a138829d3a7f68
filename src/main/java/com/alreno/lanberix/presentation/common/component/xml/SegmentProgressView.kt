/*
 * Draws a horizontal bar split into equal segments. Finished segments are yellow, later ones
 * translucent, and the current one is partly filled by partialProgress. Layout and setTotalNumber
 * recompute segment length and centre line from the view size. Setting progress or partialProgress
 * redraws only when the value changes.
 */
package com.alreno.lanberix.presentation.common.component.xml

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SegmentProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val paint: Paint

    private val segmentGap =
        10 * Resources.getSystem().displayMetrics.density // Space between segments
    private val edgePadding = segmentGap

    private var totalSegments = 1
    var progress: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate() // Redraw when progress changes
            }
        }

    var partialProgress: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                invalidate() // Redraw when progress changes
            }
        }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 3 * Resources.getSystem().displayMetrics.density // Line thickness
            strokeCap = Paint.Cap.ROUND
        }
    }

    private var centerY = 0f
    private var segmentLength = 0f

    private fun updateMetrics() {
        centerY = height / 2f
        // Width minus the gaps and both edge paddings, shared equally. Example at density 2 (gap
        // and padding 20px), width 1000 and 5 segments: (1000 − 80 − 40) / 5 = 176.
        segmentLength =
            (width - (totalSegments - 1) * segmentGap - edgePadding - edgePadding) / totalSegments

        paint.apply {
            // Replaces the 3dp width from init, so each line fills the view's height; round caps
            // reach half that height past both ends.
            strokeWidth = height.toFloat() // Line thickness
        }
    }

    private fun drawSegment(canvas: Canvas, segment: Int, progress: Float, paint: Paint) {
        // Segment i starts after the padding and i full segment-plus-gap steps.
        val left = edgePadding + segment * (segmentLength + segmentGap)
        val right = left + segmentLength * progress
        canvas.drawLine(left, centerY, right, centerY, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paint = paint

        // Translucent color for pending segments
        paint.color = 0x1effffff

        // The current segment gets a full translucent track too, so its partial fill is drawn over
        // it.
        for (i in progress until totalSegments) {
            drawSegment(canvas, i, 1f, paint)
        }

        paint.color = 0xffffd600.toInt()

        // Draw **only active** segments
        for (i in 0 until progress) {
            drawSegment(canvas, i, 1f, paint)
        }
        // Draw current partial progress
        drawSegment(canvas, progress, partialProgress, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Size is known only after layout, so metrics are recomputed here.
        updateMetrics()
    }

    fun setTotalNumber(totalNumber: Int) {
        if (this.totalSegments != totalNumber) {
            this.totalSegments = totalNumber
            updateMetrics()
            invalidate()
        }
    }
}
