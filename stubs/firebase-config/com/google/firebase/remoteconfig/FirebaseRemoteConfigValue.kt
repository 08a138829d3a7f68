// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not the real library.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigValue {
    fun asString(): String
    val source: Int
}
