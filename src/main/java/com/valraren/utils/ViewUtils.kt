package com.valraren.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Converts density-independent pixels to whole pixels with the given resources' display metrics.
 */
fun Number.dipToPixels(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics).toInt()

@JvmName("dipToPixelsOf")
fun dipToPixels(dp: Number, resources: Resources): Int = dp.dipToPixels(resources)

/**
 * Tints the drawable in place with the colour (wrapped for tinting on older platforms).
 */
fun Drawable.tintDrawable(@ColorInt color: Int): Drawable =
    DrawableCompat.wrap(this).also { DrawableCompat.setTint(it, color) }

/**
 * A mutable copy of the drawable resource, so tinting it does not change other users.
 */
fun Context.getMutableDrawable(@DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(this, resId)?.mutate()

/**
 * Sets one visibility on every view given.
 */
fun setViewsVisibility(visibility: Int, vararg views: View?) {
    views.forEach { it?.visibility = visibility }
}
