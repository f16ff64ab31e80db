/*
 * Adapts a slider's Float callback by forwarding each new value unchanged to
 * screenActions.onSliderValueChanged.
 */
package com.valraren.tda.components.search.filters.composeComponents

import com.valraren.tda.components.search.excursion.screenactions.FilterScreenActions

internal class ValueChangeHandler(
    val screenActions: FilterScreenActions,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        screenActions.onSliderValueChanged(value)
    }
}
