/*
 * Sets an avatar drawable, once loaded, as the start compound drawable of the holder's description
 * view at the given width and height.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.graphics.drawable.Drawable
import app.callbacks.ImageLoadListener

class DrawableBoundsCallback(
    private val width: Int,
    private val height: Int,
    private val holder: CollapsingAvatarToolbar
) : ImageLoadListener {
    override fun onDrawableReady(drawable: Drawable?) {
        // setCompoundDrawables uses the drawable's bounds, so they are set first; a null drawable
        // throws here.
        drawable!!.setBounds(
            0,
            0,
            width,
            height
        )

        holder.getDescriptionView()?.setCompoundDrawables(
            drawable, null, null, null
        )
    }
}
