package com.valraren.tda.components.search.holiday.form.fragments

class DisplayDataUpdater(
    val views: ZendeRaFormViews,
    val displayData: List<String>,
    val target: Int,
) : Runnable {

    /**
     * The list given at construction is bound each time this runs. Both targets use the same
     * binder and differ only in the hint and value views.
     */
    override fun run() {
        // Target 0 fills the departure fields, any other target the destination fields
        when (target) {
            0 -> views.dateSelectionUtils.displayDataBinder(displayData)
                .invoke(views.departureHint, views.departureValue)
            else -> views.dateSelectionUtils.displayDataBinder(displayData)
                .invoke(views.destinationHint, views.destinationValue)
        }
    }
}
