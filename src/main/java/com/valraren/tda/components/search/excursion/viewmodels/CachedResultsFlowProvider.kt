/*
 * Builds the excursion results paging stream from the view model's paging source, caches it in
 * viewModelScope and runs the upstream work on the default dispatcher.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Provides cached paging results flow
 */
internal class CachedResultsFlowProvider(
    private val viewModel: ExcursionResultsViewModel2
) : Function0<Flow<PagingData<BaseViewModel>>> {
    /**
     * Each call applies cachedIn again, so every call returns a separately cached flow.
     */
    override fun invoke(): Flow<PagingData<BaseViewModel>> {
        return  viewModel.excursionResultsPagingSource
            .pagingDataFlow()
            .cachedIn(viewModel.viewModelScope)
            .flowOn(viewModel.dispatcherProvider.defaultDispatcher())
    }
}
