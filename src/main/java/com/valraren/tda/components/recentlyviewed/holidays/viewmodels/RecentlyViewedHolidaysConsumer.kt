/*
 * Receives values from the view model's Rx chains and writes them into the view model's LiveData,
 * taking one of two roles fixed by the kind given at construction.
 */
package com.valraren.tda.components.recentlyviewed.holidays.viewmodels

import com.valraren.tda.landetec.base.state.setLoading
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import functions.ActionConsumer

/**
 * Kind 0 marks the screen as loading on subscription, any other kind publishes the loaded holidays.
 */
class RecentlyViewedHolidaysConsumer(
    private val owner: RecentlyViewedHolidaysViewModel,
    private val kind: Int
): ActionConsumer<Any> {

    override fun accept(param: Any?) {
        when (kind) {
            0 -> {
                owner.uiState.setLoading()
            }
            else -> {
                // The unchecked cast trusts the chain to emit a list of UI models, and each new
                // list replaces the earlier value whole.
                val details = param as List<RecentlyViewedPrideVoUiModel>
                owner.recentlyViewedHolidays.value = details
            }
        }
    }
}
