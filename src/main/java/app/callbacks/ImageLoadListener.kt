/*
 * Single-method callback handed a Drawable whose parameter type allows null.
 */
package app.callbacks

import android.graphics.drawable.Drawable

interface ImageLoadListener {

    fun onDrawableReady(drawable: Drawable?)
}
