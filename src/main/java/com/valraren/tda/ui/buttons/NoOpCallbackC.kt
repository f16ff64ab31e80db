/*
 * Singleton callback object; calling it has no effect at all.
 */
package com.valraren.tda.ui.buttons

internal object NoOpCallbackC : () -> Unit {
    override fun invoke() { /* no-op */ }
}
