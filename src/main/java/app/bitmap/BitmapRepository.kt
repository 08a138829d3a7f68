/*
 * Writes and reads bitmaps by relative path under the app's files directory.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Stores and reads project photos as PNG files; paths are relative to the app's private files
 * directory.
 */
class BitmapRepository(private val context: Context) {
    /**
     * PNG ignores the quality value. The parent directory must already exist, or opening the
     * stream throws.
     */
    fun saveBitmap(bitmap: Bitmap, path: String) {
        File(context.filesDir, path).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    fun loadBitmap(path: String): Bitmap? {
        val file = File(context.filesDir, path)
        // Undecodable files also give null.
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }
}
