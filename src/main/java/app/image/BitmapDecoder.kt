/*
 * Decodes an image content URI into a Bitmap. It uses ImageDecoder on Android P and later, and
 * MediaStore on older releases. A null context gives null.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

object BitmapDecoder {

    fun decodeUri(
        uri: Uri,
        context: Context?
    ): Bitmap? {
        return context?.let { ctx ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(ctx.contentResolver, uri)
                ) { decoder, _, _ ->
                    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                    decoder.isMutableRequired = true
                }
            } else {
                // Before Android P this MediaStore call is the only decoding path used here.
                MediaStore.Images.Media.getBitmap(ctx.contentResolver, uri)
            }
        }
    }
}
