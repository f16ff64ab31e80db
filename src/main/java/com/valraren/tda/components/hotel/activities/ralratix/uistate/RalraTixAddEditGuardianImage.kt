/*
 * Pairs an optional bitmap with an optional base64 string and a validity flag that defaults to
 * true, and hasBitmap checks only the bitmap.
 */
package com.valraren.tda.components.hotel.activities.ralratix.uistate

import android.graphics.Bitmap

data class RalraTixAddEditGuardianImage(
    val bitmap: Bitmap? = null,
    val base64: String? = null,
    val isValid: Boolean = true
) {
    val hasBitmap: Boolean
        get() = bitmap != null
}
