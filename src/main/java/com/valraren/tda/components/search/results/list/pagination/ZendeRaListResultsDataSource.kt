/*
 * Serves stored search results to the paging library one page at a time, reading rows for one
 * currentHashCode from the result DAO and turning them into list models, with contentCards passed
 * in, through the mapper. The first page starts at key 0, and each later page starts after the key
 * of the last item shown, which getKey takes from currentId. Pages only extend forward.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.ItemKeyedDataSource
import app.resources.ResourceValues
import com.valraren.database.tables.contentcard.ContentCardEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao2
import com.valraren.tda.R
import com.valraren.tda.components.search.results.list.mappers.ZendeRaResultMapper
import com.valraren.tda.components.search.results.list.models.datasource.ZendeRaListResultDataSourceModel

data class ZendeRaListResultsDataSource(
    var zendeRaResultDao: ZendeRaResultDao,
    var zendeRaResultsPaginationConfigDao: ZendeRaResultDao2,
    var zendeRaListResultsDataSourceMapper: ZendeRaResultMapper,
    var resourceProvider: ResourceValues,
    var currentHashCode: Int,
    var contentCards: List<ContentCardEntity>
) : ItemKeyedDataSource<Int, ZendeRaListResultDataSourceModel>() {

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<ZendeRaListResultDataSourceModel>) {

        // Only the initial load goes through loadPage with the pagination config DAO, and
        // requestedLoadSize sets its limit.
        val results = zendeRaResultDao.loadPage(
            currentHashCode,
            currentKey = 0,
            limit = params.requestedLoadSize,
            paginationConfigDao = zendeRaResultsPaginationConfigDao
        )

        // No rows come before the first page, so paramAdultsCap is 0; paramPromotionsPerPage is
        // the staggered layout column count read from resources.
        callback.onResult(
            zendeRaListResultsDataSourceMapper.mapResults(
                results = results,
                contentCards = contentCards,
                paramAdultsCap = 0,
                paramPromotionsPerPage = resourceProvider.getIntegerResource(R.integer.staggered_layout_columns)
            )
        )

    }

    override fun loadAfter(params: LoadParams<Int>,
                           callback: LoadCallback<ZendeRaListResultDataSourceModel>) {

        // Counts the stored rows before params.key, so the mapper learns how many results sit
        // above this page; for example, a key with 20 rows before it passes 20 as paramAdultsCap.
        val loadForwardItemsSize = zendeRaResultDao.countResultsBeforeKey(
            currentHashCode,
            firstKeyToBeLoaded = params.key
        )

        val results = zendeRaResultDao.getResultsAfterKey(
            currentHashCode,
            currentKey = params.key,
            limit = params.requestedLoadSize
        )

        callback.onResult(
            zendeRaListResultsDataSourceMapper.mapResults(
                results = results,
                contentCards = contentCards,
                paramAdultsCap = loadForwardItemsSize,
                paramPromotionsPerPage = resourceProvider.getIntegerResource(R.integer.staggered_layout_columns)
            )
        )

    }

    /**
     * Left empty, so no page is ever loaded above the initial one.
     */
    override fun loadBefore(params: LoadParams<Int>,
                            callback: LoadCallback<ZendeRaListResultDataSourceModel>) {}

    override fun getKey(item: ZendeRaListResultDataSourceModel) = item.currentId
}
