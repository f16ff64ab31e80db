/*
 * Singleton () -> Unit whose invoke returns Unit and does nothing.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

internal object NoOpActionA : () -> Unit {
    override fun invoke() = Unit
}
