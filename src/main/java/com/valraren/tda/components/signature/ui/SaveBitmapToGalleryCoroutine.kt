/*
 * Writes the drawing pad's bitmap into the shared images collection through MediaStore. On Android
 * Q and later it uses a relative path and a pending flag, and on earlier versions it uses an
 * absolute DCIM file path. onSavingChanged receives true before any I/O starts. onSaved receives
 * the uri only after the write has finished and, on Q and later, the entry has been published.
 */
package com.valraren.tda.components.signature.ui

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.ak1.drawbox.DrawController
import java.io.File

// Saves the pad's bitmap as a PNG under DCIM and passes the inserted uri
// (null if the insert failed) to onSaved. A failed write removes the entry again.
internal suspend fun saveBitmapToGallery(
    pad: DrawController,
    onSavingChanged: Function1<Boolean, Unit>,
    onSaved: Function1<Uri?, Unit>,
    context: Context
) {
    // With no bitmap there is nothing to save, so neither callback fires.
    val bitmap = pad.bitmap ?: return

    onSavingChanged(true)

    // A nanosecond timestamp gives each save its own name, for example 123456789.png.
    val fileName = System.nanoTime().toString() + ".png"
    var uri: Uri? = null
    try {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/")
                // The pending flag keeps other apps from seeing the entry until its bytes are
                // written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val file = File(directory, fileName)
                put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
        }

        val resolver: ContentResolver = context.contentResolver
        // insert can return null; then nothing is written and onSaved receives null.
        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let { targetUri ->
            resolver.openOutputStream(targetUri)!!.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }

            // Clearing IS_PENDING after the stream closes makes the finished image visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(targetUri, contentValues, null, null)
            }
        }
    } catch (e: Exception) {
        // Deletes the partly written entry, then rethrows so the caller handles the failure;
        // onSaved is not called.
        uri?.let { context.contentResolver.delete(it, null, null) }
        throw e
    }

    onSaved(uri)
}
