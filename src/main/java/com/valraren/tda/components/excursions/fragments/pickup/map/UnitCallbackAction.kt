/*
 * Wraps a no-argument callback in a function object that invokes it.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

internal class UnitCallbackAction(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit = callback.invoke()
}
