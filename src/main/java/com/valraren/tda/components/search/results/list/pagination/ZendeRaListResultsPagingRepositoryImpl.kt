/*
 * Builds one Pager flow for the results list, pairing a remote mediator built from the editor and
 * an interactor with a database-backed source factory. The Pager and its mediator are created on
 * the first call to pagingData, and that same flow is returned on every later call.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.ExperimentalPagingApi
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.components.search.results.list.interactors.ZendeRaListResultsPagingInteractor
import kotlinx.coroutines.flow.Flow

/**
 * paging repo impl for instantiating pager library
 */
@OptIn(ExperimentalPagingApi::class)
class ZendeRaListResultsPagingRepositoryImpl(
    pagingModel: PaginationEditor,
    pagingSourceFactory: InvalidatingPagingSourceFactory<Int, BaseViewModel>
) : PagingRepository {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * Pager.
     */
    private val pagingDataLazy = lazy {
        val zendeRaListResultsPagingInteractor = ZendeRaListResultsPagingInteractor(
            SearchResultsModule.createRepository()
        )
        val zendeRaListResultsMediator = ZendeRaListResultsMediator(
            pagingModel = pagingModel,
            interactor = zendeRaListResultsPagingInteractor
        )
        // All three sizes are 20, so the first load brings one page, and the next load starts once
        // the list is within 20 items of its end.
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            remoteMediator = zendeRaListResultsMediator,
            pagingSourceFactory = {
                zendeRaListResultsMediator.retryCallbacks.add {
                    // Invalidating the factory invalidates every source it has produced, so Pager
                    // asks this lambda for a fresh source, which reads the database again after a
                    // retry.
                    pagingSourceFactory.invalidate()
                }
                pagingSourceFactory()
            }
        ).flow
    }

    fun pagingData(): Flow<PagingData<BaseViewModel>> {
        return pagingDataLazy.value
    }
}
