/*
 * A single shared no-argument function whose call does nothing and returns Unit.
 */
package com.valraren.tda.components.search.excursion.fragments

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
