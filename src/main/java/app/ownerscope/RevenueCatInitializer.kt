/*
 * Keeps two untyped slots whose contents depend on the constructor used, and each method casts
 * them back, so calling a method on an instance built for another use throws ClassCastException.
 * The cache-set methods need CacheSets, initPurchases needs a context and a user id, and zza needs
 * a pair and a throwable.
 */
package app.ownerscope

import app.purchases.PurchasesService
import app.ui3.ArAvailabilityConsumer
import app.ui3.ContinuationConsumer
import com.google.ar.core.ArCoreApk
import com.google.android.gms.internal.ads.zzdgh
import com.google.android.gms.internal.ads.zzfmb
import com.google.android.gms.internal.ads.zzfmo
import com.google.android.gms.internal.ads.zzfmv
import com.alreno.lanberix.HiltApplicationBase
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RevenueCatInitializer : zzdgh {

    val caches: Any
    val caches2: Any

    constructor(kind: Int) {
        // Kind 2 stores two AtomicIntegers; any other kind stores two empty CacheSets.
        when (kind) {
            2 -> {
                caches = AtomicInteger()
                caches2 = AtomicInteger()
            }
            else -> {
                caches = CacheSet(0)
                caches2 = CacheSet(0)
            }
        }
    }

    constructor(context: HiltApplicationBase, userId: String) {
        caches = context
        caches2 = userId
    }

    constructor(unpurgables: Any, purgables: Any) {
        caches = unpurgables
        caches2 = purgables
    }

    fun addToCaches(src: CacheItem, force: Boolean) {
        val purgables = caches2 as CacheSet
        val unpurgables = caches as CacheSet
        // Forced items go into both sets, so later unforced adds of them are skipped.
        if (force) {
            unpurgables.add(src)
            purgables.add(src)
            return
        }

        // An item already held as unpurgable is not also queued as purgable.
        if (src in unpurgables.items) {
            return
        }

        purgables.add(src)
    }

    suspend fun initPurchases(): PurchasesService {
        val ctx = caches as HiltApplicationBase

        // The API key depends on whether ARCore is available on the device.
        val apiKey = suspendCancellableCoroutine<Boolean> { continuation ->
            ArCoreApk.getInstance().checkAvailabilityAsync(
                ctx,
                ArAvailabilityConsumer(ContinuationConsumer(continuation))
            )
        }.let {
            // The boolean from the ARCore availability callback picks which of the two key strings
            // is used.
            if (it)
                "goog_PLACEHOLDER_API_KEY_AR"
            else "goog_PLACEHOLDER_API_KEY_DEFAULT"
        }
        val userId = caches2 as String
        val service = PurchasesService()
        // Set before configure, so setup log messages below ERROR are suppressed.
        Purchases.logLevel = LogLevel.ERROR
        Purchases.configure(
            PurchasesConfiguration.Builder(ctx, apiKey)
                .appUserID(userId)
                .build()
        )
        // Must follow configure, because sharedInstance is only available once Purchases is
        // configured.
        Purchases.sharedInstance.collectDeviceIdentifiers()
        return service
    }

    fun hasPending(): Boolean {
        return (caches2 as CacheSet).items.isNotEmpty() || (caches as CacheSet).items.isNotEmpty()
    }

    /**
     * Expects caches to hold the pair and caches2 the throwable, as set by the two-Any
     * constructor.
     */
    override fun zza(value: Any) {
        val receiver = value as zzfmv
        val pair = caches as zzfmb
        val first = pair.a as zzfmo
        receiver.u(first, pair.b, caches2 as Throwable)
    }
}
