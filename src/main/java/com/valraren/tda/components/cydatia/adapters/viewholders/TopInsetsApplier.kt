/*
 * Sets a view's top margin to the system window top inset and ignores the initial padding it is
 * given.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.valraren.tda.landetec.extensions.InitialPadding

object TopInsetsApplier : Function3<View, WindowInsets, InitialPadding, Unit> {
    override fun invoke(
        view: View,
        windowInsets: WindowInsets,
        initialPadding: InitialPadding,
    ) {
        // The view's layout params must support margins, or this cast throws.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = windowInsets.systemWindowInsetTop
        view.layoutParams = layoutParams
    }
}
