/*
 * Provides one shared no-argument action whose invocation does nothing.
 */
package com.valraren.tda.components.signature.ui

internal object ClearSignatureLambda : Function0<Unit> {
    override fun invoke() {}
}
