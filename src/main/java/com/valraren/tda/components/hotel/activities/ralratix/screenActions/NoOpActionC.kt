/*
 * Singleton () -> Unit; each invocation simply returns Unit, nothing else.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object NoOpActionC : () -> Unit {
    override fun invoke() = Unit
}
