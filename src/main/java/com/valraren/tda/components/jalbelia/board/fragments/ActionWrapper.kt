/*
 * Forwards each call to the wrapped no-argument lambda unchanged.
 */
package com.valraren.tda.components.jalbelia.board.fragments

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
