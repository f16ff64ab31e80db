package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserveShortlistContinuation(
    private val viewModel: ExcursionResultsViewModel2,
) {

    suspend fun observeShortlistItems() {
        // Only excursion entries are passed on; the paging model marks the cards shortlisted
        // from them on the next page load.
        viewModel.excursionShortlistRepository.getShortlistItemsStatusUpdatedByDateFlow()
            .map { list ->
                list.filterIsInstance<ShortlistItemModel.ExcursionShortlist>()
            }.flowOn(viewModel.dispatcherProvider.io())
            .collectLatest { shortlisted ->
                viewModel.pagingSourceModelManager.shortlistItems = shortlisted
            }
    }
}
