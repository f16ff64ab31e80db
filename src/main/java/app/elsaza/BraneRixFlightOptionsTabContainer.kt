/*
 * Pairs one flight tab's model with the section cards listed under it.
 */
package app.elsaza

import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

data class BraneRixFlightOptionsTabContainer(
    val tab: BraneRixFlightTabUiModel,
    val listOfFlights: List<BaseJalbeLiaSectionCardUiModel>,
)
