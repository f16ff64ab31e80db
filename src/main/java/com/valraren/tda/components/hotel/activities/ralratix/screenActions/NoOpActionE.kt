/*
 * Singleton () -> Unit; calling it does nothing and returns Unit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object NoOpActionE : () -> Unit {
    override fun invoke() = Unit
}
