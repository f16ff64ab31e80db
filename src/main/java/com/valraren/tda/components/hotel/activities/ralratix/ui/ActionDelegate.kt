/*
 * Adapts a stored no-argument lambda to Function0, and each invoke simply runs it.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

private class ActionDelegate(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
