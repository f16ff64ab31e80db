/*
 * Loads pages of stored holiday results for the request the editor currently holds, keyed by the
 * hash of that request's data. Each load asks the results DAO for up to loadSize rows for the hash
 * at the given key, then lets the result mapper mix in content cards. It turns each mapped entry
 * into a view model and returns the last result's id as the next key. Database IO failures become
 * a load error instead of propagating.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.resources.ResourceValues
import com.google.android.exoplayer2.database.DatabaseIOException
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao2
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.results.list.mappers.ZendeRaListResultMapper
import com.valraren.tda.components.search.results.list.mappers.ZendeRaResultMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Paging data source which loads data from Holiday Search Result DB table
 */
class ZendeRaListResultsPagingSource(
    private val database: ResourceValues,
    private val zendeRaResultDao: ZendeRaResultDao,
    private val zendeRaResultsPaginationConfigDao: ZendeRaResultDao2,
    private val resultMapper: ZendeRaResultMapper,
    private val entityMapper: ZendeRaListResultMapper,
    private var pagingModel: PaginationEditor,
) : PagingSource<Int, BaseViewModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BaseViewModel> {
        try {
            // DAO and mapping work runs on the IO dispatcher, so the caller's thread is not
            // blocked.
            return withContext(Dispatchers.IO) {
                // A null key marks the first load or a refresh, since getRefreshKey always returns
                // null, and it maps to 0.
                val currentKey = params.key ?: 0
                // The hash is read on every load, so a source created after invalidation loads the
                // rows of whatever request the editor then holds.
                val currentRequestHash = pagingModel.model.zendeRaResultsRequest.let {
                    it.zendeRaResultsRequestData.hashCode()
                }
                val entities = zendeRaResultDao.loadPage(
                    defaultRequestHash = currentRequestHash,
                    currentKey = currentKey,
                    limit = params.loadSize,
                    paginationConfigDao = zendeRaResultsPaginationConfigDao
                )

                // The output of mapResults, not the raw entities, feeds both the view models and
                // the next key, so whatever the mapper adds or orders is what the page shows.
                val mapResults = resultMapper.mapResults(
                    results = entities,
                    contentCards = pagingModel.model.contentCards,
                    paramAdultsCap = 0,
                    paramPromotionsPerPage = database.getIntegerResource(R.integer.staggered_layout_columns)
                )

                val currentViewModels = mapResults.map { zendeRaResultEntity ->
                    entityMapper.toViewModel(
                        model = zendeRaResultEntity,
                        zendeRaResultsPaginationModel = pagingModel.model
                    )
                }

                // If the last mapped entry has no searchResult, nextKey is null and appending
                // stops even though rows were loaded.
                LoadResult.Page(
                    data = currentViewModels,
                    prevKey = null, // requests always start from page 0 they can't start from prev page
                    nextKey = if (entities.isNotEmpty()) {
                        // if list of loaded results not empty then we set the key to the
                        // id of the last holiday loaded, otherwise there is no key
                        mapResults.last().searchResult?.id
                    } else {
                        null // we reached the end of list
                    }
                )
            }
        } catch (e: DatabaseIOException) {
            // Only DatabaseIOException is caught; Paging surfaces it as an error state that a
            // retry can recover from, while any other exception propagates out of load.
            return LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart at key 0 rather than near the last item viewed.
     */
    override fun getRefreshKey(state: PagingState<Int, BaseViewModel>): Int? {
        return null
    }
}
