/*
 * String callback that discards its argument, so no state changes.
 */
package com.valraren.tda.components.search.excursion.ui.results

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {
        // no-op
    }
}
