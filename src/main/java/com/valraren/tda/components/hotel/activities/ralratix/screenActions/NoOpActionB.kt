/*
 * Singleton () -> Unit; invoking it has no effect and returns Unit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object NoOpActionB : () -> Unit {
    override fun invoke() = Unit
}
