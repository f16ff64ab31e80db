/*
 * Binds one fixed product list to ScreenActions.completeTicketSelection, so every invoke passes
 * that same list.
 */
package com.valraren.tda.components.meltemex.fragments

import com.valraren.tda.components.meltemex.models.ProductUIModel

class CompleteSelectionCallback(
    private val actions: ScreenActions,
    private val list: List<ProductUIModel>
) : () -> Unit {
    override fun invoke() {
        actions.completeTicketSelection(list)
    }
}
