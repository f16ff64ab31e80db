/*
 * Implements an Int-accepting function whose every call throws NullPointerException.
 */
package com.valraren.tda.components.search.excursion.ui.results

class PlaceholderLambda protected constructor() : (Int) -> Unit {
    override fun invoke(value: Int) {
        throw NullPointerException()
    }
}
