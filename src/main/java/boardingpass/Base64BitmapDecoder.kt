/*
 * Turns a Base64 string into a Bitmap. It returns null for null or blank input, when decoding
 * throws, and when the bytes hold no image.
 */
package boardingpass

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

internal object Base64BitmapDecoder : BitmapDecoder {
    override fun decode(encoded: String?): Bitmap? {
        if (encoded.isNullOrBlank()) return null
        return runCatching {
            val bytes = Base64.decode(encoded, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
    }
}
