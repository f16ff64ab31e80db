package com.valraren.tda.landetec.extensions

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.DimenRes
import com.valraren.utils.getDeviceInfo

fun Context.getScreenWidth(): Int {
    val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    display.getSize(size)
    // Pixel width of the default display, as reported by Display.getSize.
    return size.x
}

fun Context.isTabletDevice(): Boolean {
    return getDeviceInfo().isEmulator(this)
}

fun Context.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(this)
}

/**
 * Pixel size of the dimension resource [id], as Resources.getDimensionPixelSize gives it: rounded,
 * and at least 1 for a non-zero size.
 */
fun Context.dimenPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** The layout inflater bound to this context. */
val android.content.Context.layoutInflater: android.view.LayoutInflater
    @JvmName("layoutInflaterOf") get() = android.view.LayoutInflater.from(this)
