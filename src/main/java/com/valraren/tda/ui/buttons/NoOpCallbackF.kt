/*
 * Do-nothing singleton callback, used below as a button's click handler.
 */
package com.valraren.tda.ui.buttons

internal object NoOpCallbackF : () -> Unit {
    override fun invoke() { /* no-op */ }
}
