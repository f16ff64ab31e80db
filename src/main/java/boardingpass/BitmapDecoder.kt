/*
 * Contract for turning an optional encoded string into an optional Bitmap.
 */
package boardingpass

import android.graphics.Bitmap

internal interface BitmapDecoder {
    fun decode(encoded: String?): Bitmap?
}
