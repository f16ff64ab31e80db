package com.valraren.tda.landetec.ui.drawables

/**
 * Log tags for drawable handling, such as turning a drawable into a bitmap.
 */
object DrawableTags {
    const val TAG = "Drawables"
}
