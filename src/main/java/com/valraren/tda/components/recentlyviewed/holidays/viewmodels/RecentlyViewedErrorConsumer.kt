/*
 * Handles a failed detail load from RecentlyViewedHolidaysViewModel.loadPrideVo. A
 * RecentlyViewedPrideVoException clears uiState. Any other throwable sets a retryable error whose
 * action repeats the same load. For example, an IOException for id "abc" at position 3 leads to a
 * retry that calls loadPrideVo("abc", false, 3).
 */
package com.valraren.tda.components.recentlyviewed.holidays.viewmodels

import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoException
import com.valraren.tda.landetec.base.state.error.ErrorState
import functions.ActionConsumer

class RecentlyViewedErrorConsumer(
    private val owner: RecentlyViewedHolidaysViewModel,
    private val recentSearchId: String,
    private val removeMode: Boolean,
    private val position: Int
) : ActionConsumer<Any> {

    override fun accept(param: Any?) {
        val throwable = param as Throwable
        if (throwable is RecentlyViewedPrideVoException) {
            owner.uiState.clearState()
        } else {
            owner.uiState.setError(ErrorState.RetryableError(
                RetryLoadAction(owner, recentSearchId, removeMode, position)))
        }
    }
}
