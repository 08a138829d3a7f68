/*
 * Initializes app-wide singletons when the process starts, through a content provider whose
 * onCreate the platform calls before Application.onCreate. It sets up Firebase Analytics with a
 * user id and hands one SharedPreferences instance to the A/B test and config holders. It then
 * configures Remote Config with a follow-up callback and starts an asynchronous ARCore
 * availability check. The query, type, insert, update and delete methods are inert stubs.
 */
package com.alreno.lanberix.data.util

import abtest.AbTestFlags
import abtest.AbTests
import analytics.AnalyticsHolder
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.arcore.ArCoreAvailabilityChecker
import app.arcore.AvailabilityCallback
import app.experiments.AbTest
import app.integration2.CompositeCallback
import com.google.ar.core.ArCoreApk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.alreno.lanberix.remoteconfig.AdsConfig
import config.SubsScreenConfig
import userid.UserIdProvider

class StartupContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Without a context nothing is initialized, yet true is still returned so the provider
        // counts as loaded.
        val context = context ?: return true

        AnalyticsHolder.firebase = FirebaseAnalytics.getInstance(context)
        // The analytics instance is assigned first because the user id is set through the holder.
        AnalyticsHolder.firebase.setUserId(UserIdProvider.getUserId(context))

        // A/B test holders all share one preferences file
        val sharedPreferences = context.getSharedPreferences("abtest.prefs", Context.MODE_PRIVATE)
        AbTest.prefs = sharedPreferences
        AbTestFlags.prefs = sharedPreferences
        AdsConfig.db = sharedPreferences
        SubsScreenConfig.db = sharedPreferences
        AbTests.all.forEach { it.db = sharedPreferences }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            // With the fetch interval at Long.MAX_VALUE, once values have been fetched, later
            // fetches serve the cache instead of the network.
            minimumFetchIntervalInSeconds = Long.MAX_VALUE
        }
        // The callback runs only after the settings task completes, so it works with the interval
        // set above.
        remoteConfig.setConfigSettingsAsync(configSettings).addOnCompleteListener(CompositeCallback(remoteConfig, 6))

        // The result arrives later and is delivered to AvailabilityCallback, which stores it.
        ArCoreApk.getInstance().checkAvailabilityAsync(context, AvailabilityCallback(ArCoreAvailabilityChecker(context)))

        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = NO_FLAGS

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = NO_FLAGS

    companion object {
        private const val NO_FLAGS = 0
    }
}
