/*
 * Singleton callable whose invoke does nothing and returns Unit.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
