/*
 * listFiles gives null for a missing or unreadable directory, which becomes an empty list, and
 * only names, not paths, are returned; the DataStore pair only forwards to readPreference and
 * writePreference.
 */
package app.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.preferences.readPreference
import app.preferences.writePreference
import java.io.File

/**
 * Names of the project directories inside this directory; empty when it does not exist.
 */
fun File.listProjectDirs(): List<String> =
    listFiles()?.filter { it.isDirectory }?.map { it.name } ?: emptyList()

fun <T> DataStore<Preferences>.getPreference(key: Preferences.Key<T>): T? = readPreference(key)

fun <T> DataStore<Preferences>.setPreference(key: Preferences.Key<T>, value: T) = writePreference(key, value)
