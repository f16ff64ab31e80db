package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * Fills the departure (kind 0) or destination (any other kind) hint and value
 * with the given selection.
 */
class DisplayDataPoster(
    private val owner: ZendeRaFormBinder,
    private val displayData: List<SelectionItem>,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Both branches build the same selection function from displayData. Only the hint and
        // value pair differs. This runs when the view's queue reaches it, not during the state
        // pass.
        when (kind) {
            0 -> owner.searchUtils
                .createSelectionFunction(displayData)
                .invoke(owner.departureHint, owner.departureValue)
            else -> owner.searchUtils
                .createSelectionFunction(displayData)
                .invoke(owner.destinationHint, owner.destinationValue)
        }
    }
}
