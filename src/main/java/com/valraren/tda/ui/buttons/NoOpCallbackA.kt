/*
 * Defines a singleton callback object whose invoke does nothing.
 */
package com.valraren.tda.ui.buttons

internal object NoOpCallbackA : () -> Unit {
    override fun invoke() { /* no-op */ }
}
