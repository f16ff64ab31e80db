/*
 * Its private constructor makes instance the only object, and invoking it does nothing.
 */
package com.valraren.tda.ui.buttons

internal class NoOpClickAction private constructor(): () -> Unit {
    override operator fun invoke() {}

    companion object {
        val instance: NoOpClickAction =
            NoOpClickAction()
    }
}
