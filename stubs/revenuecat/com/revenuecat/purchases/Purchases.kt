// STAND-IN for the RevenueCat SDK (com.revenuecat.purchases:purchases), which is not in the
// build: it needs an API key and its backend. This stand-in has no catalogue and no keys: it
// answers that no offerings can be had and that no purchase can be made, so the app stays unpaid.
// Only a test's own call may hand it a catalogue (offerings) to answer with; purchases still fail.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreProduct

class Purchases private constructor() {

    /** Null unless a test sets it. */
    var offerings: Offerings? = null

    /** Answers an error (there is no store or backend to give offerings) unless a test set [offerings]. */
    fun getOfferings(listener: ReceiveOfferingsCallback) {
        offerings?.let { return listener.onReceived(it) }
        listener.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No billing service available"))
    }

    /** Answers an error (not cancelled by the user): nothing is bought. */
    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No billing service available"), false)
    }

    companion object {
        /**
         * Always available here; the real one throws until the SDK has been configured.
         */
        @JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}

enum class PurchasesErrorCode { StoreProblemError, PurchaseNotAllowedError, ConfigurationError, NetworkError }

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    /**
     * The code's enum name here; the real error gives a readable description of the code.
     */
    val message: String get() = code.name
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage)"
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
    operator fun get(identifier: String): Offering? = getOffering(identifier)
}

class Offering(
    val identifier: String,
    val serverDescription: String,
    val metadata: Map<String, Any>,
    val availablePackages: List<Package>,
) {
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val weekly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.WEEKLY }
}

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Package(
    val identifier: String,
    val packageType: PackageType,
    val product: StoreProduct,
    val offering: String,
)

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

/** Stand-in: no customer data exists without the backend. */
class CustomerInfo

/** Stand-in: no transaction is ever made. */
class StoreTransaction
