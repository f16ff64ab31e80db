package com.valraren.tda.landetec.extensions

import android.view.View
import android.view.WindowInsets

/**
 * A functional listener that applies the given [insetsAction] to the view.
 *
 * This listener is triggered when window insets are applied and executes the provided [insetsAction],
 * passing the current view, insets, and the initial padding values to it.
 *
 * @param insetsAction The action to be performed when insets are applied, taking the view, insets,
 *                     and initial padding as parameters.
 * @param initialPadding The initial padding values for the view.
 */
internal class WindowInsetsPaddingListener(
    private val insetsAction: (View, WindowInsets, InitialPadding) -> Unit,
    private val initialPadding: InitialPadding
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // The same initialPadding is passed on every inset pass, so each pass starts from one
        // fixed base.
        insetsAction.invoke(view, insets, initialPadding)
        // Insets are returned unchanged, so children still receive them in full.
        return insets
    }
}
