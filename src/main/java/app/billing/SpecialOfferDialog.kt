/*
 * Builds and shows the special offer dialog: it inflates the views, wires the listeners, starts in
 * a loading state, loads prices in a coroutine and logs the screen show. The object also holds
 * currentPackage and logger, which ClickHandler reads on a price tap, so both hold whatever was
 * last assigned.
 */
package app.billing

import app.callbacks.EventHandler
import app.callbacks.ForwardingListener
import app.paywall.DialogViews
import app.ui.dialog.ImmersiveDialog
import app.util.ClickUtils
import dagger.hilt.android.EntryPointAccessors
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alreno.lanberix.R
import com.revenuecat.purchases.Package
import kotlinx.coroutines.launch

object SpecialOfferDialog {

    /**
     * When null, a purchase tap in ClickHandler is ignored.
     */
    var currentPackage: Package? = null
    lateinit var logger: OfferLogger

    fun show(
        activity: AppCompatActivity,
        offerCreationSource: String?,
        specialOfferListener: ForwardingListener?
    ): ImmersiveDialog {
        val pricingProvider =
            EntryPointAccessors.fromApplication(activity.applicationContext, PricingEntryPoint::class.java).pricingProvider()
        val designVariantConstant = "special_offer_1_sub"

        // Replaced on every show, so ClickHandler always logs with the newest source.
        logger = OfferLogger(designVariantConstant, offerCreationSource)
        val dialogViews = DialogViews.inflate(LayoutInflater.from(activity))
        val specialDialog = ImmersiveDialog(activity, true)
        specialDialog.setContentView(dialogViews.root)
        specialDialog.setOnDismissListener(DismissCallbackListener(specialOfferListener))
        specialDialog.setOnShowListener(DialogSizeListener(dialogViews))
        specialDialog.setOnKeyListener(DialogBackKeyListener())

        ClickUtils.setClickListener(EventHandler(specialDialog, 4), dialogViews.imageBack)
        // Mode 1 sends ClickHandler down the purchase path, with pricingProvider as its
        // PricingProvider.
        dialogViews.price.setOnClickListener(ClickHandler(activity, pricingProvider, 1))
        dialogViews.exit.setOnClickListener(
            SpecialOfferClickListener(
                activity,
                dialogViews,
                pricingProvider
            )
        )
        val text = SpannableStringBuilder()
        text.append(activity.getString(R.string.spec_offer_header_start))
            .append('\n')
        // The 1.5x span covers only the first header part and its newline, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at normal size. For a 10-character
        // first part, the span is 0 to 11.
        text.setSpan(
            RelativeSizeSpan(1.5f),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text.append('\n').append(activity.getString(R.string.spec_offer_header_end))
        dialogViews.desc.text = text

        // The dialog opens hidden and untappable, with only a disabled loading button visible.
        dialogViews.desc.visibility = View.GONE
        dialogViews.price.visibility = View.INVISIBLE
        dialogViews.price.isEnabled = false
        dialogViews.exit.visibility = View.GONE
        dialogViews.button.visibility = View.VISIBLE
        dialogViews.button.setLoading(true)
        dialogViews.button.isEnabled = false

        // Price loading runs on the activity's lifecycle scope, so it is cancelled with the
        // activity.
        activity.lifecycleScope.launch {
            LoadPricesCoroutine(pricingProvider, activity, dialogViews).run()
        }
        logger.logEvent("subs_screen_show", null, null)
        specialDialog.show()
        return specialDialog
    }
}
