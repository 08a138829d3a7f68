// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), whose server is not
// reachable here: not the real library. A remote config with no server: nothing is ever fetched,
// so every value is the static default ("" / source VALUE_SOURCE_STATIC).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Nothing can be fetched, so nothing new is activated: the task answers false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** No defaults and no fetched values: the map is empty. */
    val all: Map<String, FirebaseRemoteConfigValue> get() = emptyMap()

    /**
     * The key is ignored: every key gets the static value, which the real library gives only to
     * keys with no default or fetched value.
     */
    fun getValue(key: String): FirebaseRemoteConfigValue = StaticValue

    private object StaticValue : FirebaseRemoteConfigValue {
        override fun asString(): String = ""
        override val source: Int get() = VALUE_SOURCE_STATIC
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val INSTANCE by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = INSTANCE
    }
}
