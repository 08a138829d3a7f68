/*
 * Blocking one-shot access to a preferences DataStore: each call runs inside runBlocking, so the
 * calling thread waits until the read or write completes.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Reads one value of a preferences DataStore, blocking until it is read; null when it is not set.
 */
fun <T> DataStore<Preferences>.readPreference(key: Preferences.Key<T>): T? =
    runBlocking { data.first()[key] }

/**
 * Stores one value in a preferences DataStore, blocking until it is written.
 */
fun <T> DataStore<Preferences>.writePreference(key: Preferences.Key<T>, value: T) {
    // edit returns once the change is written, so this returns only after the value is stored.
    runBlocking { edit { it[key] = value } }
}
