package com.alreno.lanberix.remoteconfig

import analytics.AnalyticsHolder
import android.content.SharedPreferences
import androidx.annotation.Keep
import app.ui3.GsonHolder

object AdsConfig {

    /** On/off switches for banner, interstitial and native ads. */
    @Keep
    class Params(
        val banner: Boolean,
        val interstitial: Boolean,
        val native: Boolean
    ) {
        /**
         * Encodes all three switches, e.g. banner on, others off gives "btrueifalsenfalse".
         */
        val variant: String get() = "b${banner}i${interstitial}n${native}"
    }

    /**
     * Must be assigned before resolveParams is called, or lateinit access throws.
     */
    lateinit var db: SharedPreferences

    /** Returns the params stored under prefs_ads. When none can be read, the given defaults are
     *  stored there and their variant is logged; the stored copy, or else the defaults, is returned. */
    fun resolveParams(defaults: Params): Params {
        val cached = db.getString("prefs_ads", null)
        val parsed = if (cached != null) parseParams(cached) else null
        // Only a missing or unparsable entry seeds defaults, so the variant is logged once per
        // stored value.
        return parsed ?: run {
            val json = GsonHolder.GSON.toJson(defaults)
            db.edit().putString("prefs_ads", json).apply()
            // Reads back the just-written JSON so the returned object matches what later calls
            // will parse.
            val seeded = parseParams(json)
            AnalyticsHolder.adsDistribution(defaults.variant)
            seeded ?: defaults
        }
    }

    fun parseParams(json: String): Params? = GsonHolder.GSON.fromJson(json, Params::class.java)

    /** Stores the params under prefs_ads (remote config's "ads" value); resolveParams returns them. */
    fun applyConfig(params: Params) {
        db.edit().putString("prefs_ads", GsonHolder.GSON.toJson(params)).apply()
    }
}
