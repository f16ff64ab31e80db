/*
 * Wraps a ScreenActions instance as a no-argument callback that clears snackbar state.
 */
package com.valraren.tda.components.meltemex.fragments

class ClearSnackbarCallback(
    private val actions: ScreenActions
) : () -> Unit {
    override fun invoke() {
        actions.clearSnackbarState()
    }
}
