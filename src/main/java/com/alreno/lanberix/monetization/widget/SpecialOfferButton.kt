/*
 * Compound button for a special offer that inflates its own layout and switches parts of it on or
 * off. These parts are a discount block, a monthly-payment line, and price and period texts that a
 * loading animation replaces until setLoading(false) is called.
 */
package com.alreno.lanberix.monetization.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.alreno.lanberix.R
import databinding.SpecialOfferButtonBinding

@SuppressLint("ClickableViewAccessibility")
class SpecialOfferButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: SpecialOfferButtonBinding

    init {
        // Inflated without attaching, then added explicitly as the single child that the binding
        // wraps.
        val root = LayoutInflater.from(context).inflate(R.layout.special_offer_button, this, false)
        addView(root)

        binding = SpecialOfferButtonBinding.bind(root)

        binding.mainContent.visibility = View.GONE
        binding.monthlyPayment.visibility = View.GONE

        setLoading(isLoading = true)
    }

    /**
     * Always intercepting means child views never receive touches, so clicks land on this view
     * itself.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    fun setDiscountLabel(discount: String?) {
        binding.mainContent.visibility = if (discount == null) View.GONE else View.VISIBLE
        binding.discountPercentage.text = discount
    }

    fun setLoading(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the price texts' space while loading, so the button
        // does not resize when they appear.
        val binOrGone = if (isLoading) View.INVISIBLE else View.VISIBLE

        binding.priceNew.visibility = binOrGone
        binding.priceOld.visibility = binOrGone
        binding.period.visibility = binOrGone

        binding.lottieContent.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setMonthlyPayment(monthlyPayment: String?) {
        binding.monthlyPayment.run {
            visibility = if (monthlyPayment == null) View.GONE else View.VISIBLE
            text = monthlyPayment ?: ""
        }
    }

    fun setPeriod(period: String) {
        binding.period.text = period
    }

    fun setPriceNew(price: String) {
        binding.priceNew.text = price
    }

    fun setPriceOld(price: String) {
        binding.priceOld.text = price
    }

}
