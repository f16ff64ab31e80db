package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserveShortlistContinuation(
    private val viewModel: ExcursionResultsViewModel2,
) {

    suspend fun observeShortlistItems() {
        // Only excursion entries are passed on. collectLatest cancels an unfinished
        // updateShortlisted when a newer list arrives.
        viewModel.excursionShortlistRepository.getShortlistItems()
            .map { list ->
                list.filterIsInstance<ShortlistItemModel.ExcursionShortlist>()
            }.flowOn(viewModel.dispatcherProvider.io())
            .collectLatest { shortlisted ->
                viewModel.pagingSourceModelManager.updateShortlisted(shortlisted)
            }
    }
}
