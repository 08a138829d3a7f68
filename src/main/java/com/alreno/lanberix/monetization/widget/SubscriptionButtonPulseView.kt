/*
 * Card that pulses by running a PulseTimerTask on a java.util.Timer every 3000 ms while pulsing is
 * on. Styled attributes supply a target view id, the initial pulsing flag and the inner card's
 * background color. After the first layout, the card copies the target's layout width and height
 * and records its own corner radius in baseRadius. Attaching restarts the timer if pulsing was on,
 * and detaching cancels both the timer and the animator.
 */
package com.alreno.lanberix.monetization.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import com.alreno.lanberix.R
import java.util.Timer
import pulse.PulseTimerTask

class SubscriptionButtonPulseView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    companion object {
        private const val DEFAULT_ZERO = 0
    }

    var pulseTimer: Timer? = null
    var animator: ValueAnimator? = null
    var targetView: View? = null

    var baseRadius = 0f
    private var pulsing = false
    private var targetViewId = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.subscription_button_pulse_view, this, false).let {
            addView(it)

            // The layout's root must be a CardView, or this cast throws.
            val root = (it ?: throw NullPointerException("rootView")) as CardView

            attrs?.let {
                context.obtainStyledAttributes(it, R.styleable.SubscriptionButtonPulseView).apply {
                    targetViewId = getResourceId(0, -1)
                    // Starts a timer already during construction when the attribute is true.
                    setPulsing(getBoolean(1, false))
                    root.setBackgroundColor(getColor(2, DEFAULT_ZERO))
                    recycle()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the copy runs only on the first layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (targetViewId == -1) return

                // Take over the size of the target view once it has been laid out
                targetView = rootView.findViewById(targetViewId)
                targetView?.let { target ->
                    layoutParams.width = target.layoutParams.width
                    layoutParams.height = target.layoutParams.height

                    baseRadius = radius

                    if (pulsing) {
                        // Cancels any timer started from the attribute so only one task runs.
                        animator?.cancel()
                        pulseTimer?.cancel()
                        pulseTimer = Timer().also {
                            it.scheduleAtFixedRate(
                                PulseTimerTask(this@SubscriptionButtonPulseView),
                                0,
                                3000L
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pulsing && pulseTimer == null) setPulsing(true)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        pulseTimer?.cancel()
        // Cleared so onAttachedToWindow can tell the timer is gone and start a new one.
        pulseTimer = null
        super.onDetachedFromWindow()
    }

    fun setPulsing(newPulsing: Boolean) {
        if (newPulsing) {
            animator?.cancel()
            pulseTimer?.cancel()
            pulseTimer = Timer().also {
                it.scheduleAtFixedRate(PulseTimerTask(this), 0, 3000L)
            }
        } else {
            animator?.cancel()
            pulseTimer?.cancel()
        }

        pulsing = newPulsing
    }
}
