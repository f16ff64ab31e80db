/*
 * Wraps ScreenActions as a no-argument callback that invokes its hideDialog function.
 */
package com.valraren.tda.components.meltemex.fragments

class HideDialogCallback(
    private val actions: ScreenActions
) : () -> Unit {
    override fun invoke() {
        actions.hideDialog()
    }
}
