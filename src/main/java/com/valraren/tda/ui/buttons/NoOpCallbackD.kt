/*
 * Provides a shared do-nothing callback object for the () -> Unit type.
 */
package com.valraren.tda.ui.buttons

internal object NoOpCallbackD : () -> Unit {
    override fun invoke() { /* no-op */ }
}
