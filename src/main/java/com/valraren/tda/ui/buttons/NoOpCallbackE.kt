/*
 * Singleton no-argument callback whose invocation performs no work at all.
 */
package com.valraren.tda.ui.buttons

internal object NoOpCallbackE : () -> Unit {
    override fun invoke() { /* no-op */ }
}
