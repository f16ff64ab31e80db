/*
 * Insets listener that turns system window insets into view padding on the chosen sides and passes
 * on insets reduced by what it applied.
 */
package com.valraren.tda.landetec.extensions

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class SystemInsetsPaddingListener(
    private val applyHorizontal: Boolean,
    private val applyVertical: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Sides that are not applied keep the view's current padding; for example, with
        // applyHorizontal true, left and right become the system inset values.
        v.setPadding(
            if (applyHorizontal) insets.systemWindowInsetLeft else v.paddingLeft,
            if (applyVertical) insets.systemWindowInsetTop else v.paddingTop,
            if (applyHorizontal) insets.systemWindowInsetRight else v.paddingRight,
            if (applyHorizontal) insets.systemWindowInsetBottom else v.paddingBottom
        )
        // The insets returned here are passed on down the view tree, so the left, top and right
        // sides that were turned into padding are reported as 0.
        return insets.replaceSystemWindowInsets(
            if (applyHorizontal) 0 else insets.systemWindowInsetLeft,
            if (applyVertical) 0 else insets.systemWindowInsetTop,
            if (applyHorizontal) 0 else insets.systemWindowInsetRight,
            if (applyHorizontal) 0 else insets.systemWindowInsetBottom,
        )
    }
}
