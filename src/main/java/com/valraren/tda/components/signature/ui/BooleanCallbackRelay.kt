/*
 * Passes every invoked Boolean straight to the held callback and adds no logic of its own.
 */
package com.valraren.tda.components.signature.ui

internal class BooleanCallbackRelay(
    private val callback: Function1<Boolean, Unit>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean): Unit = callback.invoke(p1)
}
