/*
 * Builds the paged excursion results flow. A Pager reads ExcursionEntity rows from the Room DAO,
 * filtered by the hash of the current request, and the remote mediator fills those rows from the
 * API. The raw pages are then wrapped in MappedExcursionPagingFlow, which uses this object's
 * mapper and model to turn the rows into card view models.
 */
package com.valraren.tda.components.search.excursion.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.RemoteMediator
import com.valraren.database.tables.excursions.list.ExcursionEntity
import com.valraren.tda.components.excursions.mappers.ExcursionListMapper
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Default implementation of [ExcursionResultsFlowProvider], using Room database and remote API.
 */
@OptIn(ExperimentalPagingApi::class)
class ExcursionResultsPagingSourceImpl(
    database: TdaRoomDatabase,
    mediator: RemoteMediator<Int, ExcursionEntity>,
    val model: ExcursionResultsModelReader,
    val mapper: ExcursionListMapper
) : ExcursionResultsFlowProvider {

    /**
     * The flow is created lazily and only once, so every caller shares one Pager. The factory
     * reads model.request each time a new PagingSource is made, so a changed request selects other
     * rows. Pages hold 20 items, and the next load starts when the list is within 10 items of the
     * end.
     */
    private val flow by lazy {
        MappedExcursionPagingFlow(
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                    prefetchDistance = 10,
                    initialLoadSize = 20
                ),
                remoteMediator = mediator,
                pagingSourceFactory = {
                    database.excursionListDao().pagingExcursions(model.request.hashCode())
                }
            ).flow,
            this
        )
    }

    /**
     * Returns the same cached flow instance on every call.
     */
    override fun pagingDataFlow(): Flow<PagingData<BaseViewModel>> = flow
}
