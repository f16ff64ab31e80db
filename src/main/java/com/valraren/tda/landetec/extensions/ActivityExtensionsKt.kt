/*
 * Sets the activity window's status bar to the color resolved from a color resource.
 */
package com.valraren.tda.landetec.extensions

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Activity.setStatusBarColor2(@ColorRes color: Int) {
    window.statusBarColor = ContextCompat.getColor(this, color)
}
