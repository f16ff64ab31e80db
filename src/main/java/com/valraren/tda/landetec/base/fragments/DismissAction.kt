/*
 * Dismisses the BaseComposeDialog it holds each time it is invoked.
 */
package com.valraren.tda.landetec.base.fragments

class DismissAction(private val dialog: BaseComposeDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
