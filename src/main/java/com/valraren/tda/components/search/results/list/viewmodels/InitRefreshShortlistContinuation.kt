/*
 * Writes the given shortlist into the paging repository's shared requestState and emits the result
 * on requestFlow, so it must run inside a coroutine or suspend caller.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

/**
 * Applies the refreshed shortlist and emits the rebuilt request.
 */
internal suspend fun refreshShortlist(
    viewModel: ZendeRaResultsViewModel2,
    shortlistItems: List<ShortlistHolidayEntity>
) {
    val interactor = viewModel.pagingRepository

    val requestState = interactor.requestState
    requestState.setShortlist(shortlistItems)

    interactor.requestFlow.emit(requestState.getModelCopy())
}
