/*
 * Wraps a click on one holiday result as a no-argument action. The action forwards the stored UI
 * model and pair to onHolidayClicked.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import kotlin.Pair

internal class ShowResultsAction(
    private val viewModel: ZendeRaListResultsViewModel,
    private val it: ZendeRaListResultsUiModel,
    private val second: Pair<Int, String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.onHolidayClicked(it, second)
    }
}
