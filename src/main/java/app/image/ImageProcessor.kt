/*
 * Declares the bitmap operations that BitmapProcessor implements: gallery saving, URI loading with
 * optional downscaling, fractional cropping, and Base64 encoding and decoding. Every method
 * returns null for missing results.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.RectF

interface ImageProcessor {

    fun saveToGallery(bitmap: Bitmap?): String?

    fun loadBitmapFromUri(uriString: String): Bitmap?

    fun cropBitmap(
        bitmap: Bitmap?,
        crop: RectF?,
        resolutionWidth: Float,
        resolutionHeight: Float
    ): Bitmap?

    fun encodeBase64(
        bitmap: Bitmap?,
        compressFormat: Bitmap.CompressFormat
    ): String?

    fun decodeBase64(base64: String): Bitmap?

    fun loadScaledBitmap(uriString: String): Bitmap?
}
