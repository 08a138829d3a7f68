/*
 * Logs a paywall purchase's outcome at info level under the tag Purchase, with the caller's kind,
 * product id and billing period. It changes no state.
 */
package app.pricing

import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.StoreTransaction
import com.revenuecat.purchases.interfaces.PurchaseCallback

/**
 * The result of a paywall purchase (kind 1: the subscription paywall, kind 2: the special offer),
 * logged with its product and billing period.
 */
class PurchaseResultCallback(
    private val kind: Int,
    private val productId: String,
    private val billingPeriod: String?,
) : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        Log.i("Purchase", "completed ($kind) $productId $billingPeriod")
    }

    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        // A user who cancels arrives here too, with userCancelled true, and is logged like any
        // other failure.
        Log.i("Purchase", "failed ($kind) $productId $billingPeriod: $error cancelled=$userCancelled")
    }
}
