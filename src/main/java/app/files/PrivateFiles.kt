/*
 * Extension helpers that create, read and write files by path under the app's files directory.
 */
package app.files

import android.content.Context
import java.io.File

/**
 * File helpers for paths relative to the app's private files directory.
 */
fun Context.createPrivateDirectory(path: String) {
    File(filesDir, path).mkdirs()
}

/**
 * Null when the file does not exist.
 */
fun Context.readPrivateFile(path: String): String? =
    File(filesDir, path).takeIf { it.exists() }?.readText()

fun Context.writeToPrivateFile(path: String, bytes: ByteArray) {
    // Overwrites any existing file; the parent directory must already exist.
    File(filesDir, path).writeBytes(bytes)
}
