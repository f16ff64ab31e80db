/*
 * Wraps any no-argument function in a named class whose invoke simply calls it.
 */
package com.valraren.tda.components.meltemex.fragments

class DelegatingAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
