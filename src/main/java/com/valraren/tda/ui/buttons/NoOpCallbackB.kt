/*
 * Singleton function object that satisfies a no-argument Unit callback with nothing.
 */
package com.valraren.tda.ui.buttons

internal object NoOpCallbackB : () -> Unit {
    override fun invoke() { /* no-op */ }
}
