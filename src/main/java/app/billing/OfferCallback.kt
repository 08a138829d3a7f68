package app.billing

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetailsParams
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer

/**
 * Общий обработчик нескольких колбэков; нужная ветка выбирается по [type].
 * */
class OfferCallback(
    val target: Any?,
    val type: Int
) : PurchasesResponseListener, f.b_2<f.a_2>, T5.e_2<m8.w_2, ByteArray>, q0.i_2, s2.l_2.a_2<z2.b_2> {

    /**
     * Stores the video size as the target with branch 5; the event time is not kept.
     */
    constructor(eventTime: z2.b_2.a_2, videoSize: p2.G_2) : this(videoSize, 5)

    override fun apply(value: m8.w_2): ByteArray {
        target as K4.c_2
        val encoded = m8.x_2.b.c(value)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        // The encoded event text is turned into bytes with the charset held in Ja.a_2.a.
        return encoded.toByteArray(Ja.a_2.a)
    }

    override fun i(d: Double): Double {
        // Branch 3 maps through the colour space and clamps with its e and f; any other type
        // treats target as q0.p_2.
        return when (type) {
            3 -> {
                val colorSpace = target as q0.o_2
                Ga.i_2.g0(colorSpace.k.i(d), colorSpace.e, colorSpace.f)
            }
            else -> {
                val parameters = target as q0.p_2
                // Inverse of a piecewise transfer curve: a power segment at or above e * d, a
                // linear segment below it.
                if (d >= parameters.e * parameters.d)
                    (Math.pow(d - parameters.f, 1.0 / parameters.a) - parameters.c) / parameters.b
                else
                    (d - parameters.g) / parameters.d
            }
        }
    }

    override fun invoke(listener: z2.b_2) {
        val videoSize = target as p2.G_2
        listener.onVideoSizeChanged(videoSize)
        videoSize.a
    }

    override fun onActivityResult(result: f.a_2) {
        val mainActivity = target as MainActivity

        // -1 is the result code for success; any other result does nothing.
        if (result.a == -1) {
            // Always points to 000.jpg in the images folder, so the null branch below cannot run
            // after this line.
            MainActivity.imagePath = String.format(MainActivity.imagesDir + "/%03d.jpg", 0)

            val popupWindow = mainActivity.popupWindow
            // Both popups are closed before the viewer opens so they do not stay over it.
            if (popupWindow != null && popupWindow.isShowing) {
                mainActivity.popupWindow.dismiss()
            }
            val secondaryPopupWindow = mainActivity.secondaryPopupWindow
            if (secondaryPopupWindow != null && secondaryPopupWindow.isShowing) {
                mainActivity.secondaryPopupWindow.dismiss()
            }
            if (MainActivity.imagePath != null) {
                mainActivity.startActivity(Intent(mainActivity, PhotoViewer::class.java))
            } else {
                (Toast.makeText(
                    mainActivity.applicationContext,
                    "STRING PATH IS NULL", Toast.LENGTH_LONG
                )).apply {
                    setGravity(Gravity.TOP, 0, 0)
                    show()
                }

            }
        }
    }

    /**
     * Запрашивает детали подписок "primeruler1month" и "primerulerspecoffer2".
     * */
    private fun SubscriptionManager.querySubscriptionDetails() {
        // The two product ids are queried separately, each with its own listener.
        val skuList: MutableList<String> = ArrayList()
        skuList.add("primeruler1month")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        this.billingHelper.billingClient.querySkuDetailsAsync(params.build(), SkuDetailsListener(7))

        val mutableList2: MutableList<String> = ArrayList()
        mutableList2.add("primerulerspecoffer2")
        val params2 = SkuDetailsParams.newBuilder()
        params2.setSkusList(mutableList2).setType(BillingClient.SkuType.SUBS)
        this.billingHelper.billingClient.querySkuDetailsAsync(params2.build(), OfferSkuDetailsListener(7))
    }

    override fun onQueryPurchasesResponse(bi: BillingResult, va: MutableList<Purchase>) {


        (target as SubscriptionManager).apply {
            // Details are requested on every purchases response, even an empty one.
            querySubscriptionDetails()

            if (va.size > 0) {
                for (p: Purchase in va) {
                    val productId = BillingHelper.productId(p)
                    if (!productId.equals("primerulerpremium", ignoreCase = true) &&
                        !productId.equals("primeruler1month", ignoreCase = true)
                    ) {
                        productId.equals("primerulerspecoffer2", ignoreCase = true)
                    }
                    // Any returned purchase marks the user as subscribed, whatever its product id.
                    isSubscribed = true
                }
            }

            // In-app purchases are checked after subscriptions, through a listener that gets this
            // manager and its callback.
            this.billingHelper.billingClient.queryPurchasesAsync(
                BillingClient.SkuType.INAPP,
                InAppPurchasesListener(this, callback)
            )
        }
    }
}
