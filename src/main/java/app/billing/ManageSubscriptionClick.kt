/*
 * On tap, opens the Play Store subscription page for this app, narrowed to one product when the
 * purchase yields one.
 */
package app.billing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.android.billingclient.api.Purchase

/**
 * При клике открывает в Google Play страницу управления подписками приложения.
 */
class ManageSubscriptionClick(private val activity: Activity, private val buyerPurchase: Purchase?) : (View) -> Unit {
    override operator fun invoke(view: View) {
        // sku is null when there is no purchase, and the sku parameter is then left off.
        val sku: String? = buyerPurchase?.products?.let { oa.u_2.v0(it) }
        val packageManager = activity.packageManager
        val url = StringBuilder("https://play.google.com/store/account/subscriptions?package=")
            .append(activity.packageName)
        if (sku != null)
            url.append("&sku=$sku")
        val texturl = url.toString()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(texturl))
        // When no app can handle the view intent, the tap does nothing, so startActivity never
        // throws ActivityNotFoundException here.
        if (intent.resolveActivity(packageManager) == null)
            return
        activity.startActivity(intent)
    }
}
