/*
 * Sets top padding to the captured top plus the system window top inset, e.g. 8 + 24 = 32, so
 * repeated dispatches never accumulate.
 */
package com.valraren.tda.landetec.extensions

import android.view.View
import android.view.WindowInsets

internal object InsetTopPaddingAction : (View, WindowInsets, InitialPadding) -> Unit {
    override fun invoke(v: View, insets: WindowInsets, padding: InitialPadding) {
        val newPaddingTop = padding.top + insets.systemWindowInsetTop
        v.setPadding(v.paddingLeft, newPaddingTop, v.paddingRight, v.paddingBottom)
    }
}
