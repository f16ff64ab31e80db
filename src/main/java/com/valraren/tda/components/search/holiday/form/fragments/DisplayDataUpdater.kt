/*
 * Runnable that wraps each display string as a SelectionItem name and hands the list to the
 * formatter's selection function. The resulting function is applied to either the departure or the
 * destination hint and value views, chosen by target.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.data.models.search.holiday.config.SelectionItem

class DisplayDataUpdater(
    val views: ZendeRaFormViews,
    val displayData: List<String>,
    val target: Int,
) : Runnable {

    override fun run() {
        // Target 0 fills the departure fields, any other target the destination fields
        when (target) {
            // Both branches build the same item list and differ only in the view pair, so target 1
            // and -1 both fill the destination fields.
            0 -> views.dateSelectionUtils.createSelectionFunction(displayData.map { SelectionItem(name = it) })
                .invoke(views.departureHint, views.departureValue)
            else -> views.dateSelectionUtils.createSelectionFunction(displayData.map { SelectionItem(name = it) })
                .invoke(views.destinationHint, views.destinationValue)
        }
    }
}
