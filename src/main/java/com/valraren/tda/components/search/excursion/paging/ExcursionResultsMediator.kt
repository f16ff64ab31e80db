/*
 * Acts as a Paging RemoteMediator whose load first turns the load type into a page number, then
 * asks the repository to fetch and save that page. Refresh finds its page through the item nearest
 * the anchor, and append through the last loaded item, both via stored metadata rows. A refresh
 * from page 1 first runs the DAO's runTransaction inside a Room transaction, which completes
 * before the fetch starts. Network failures become MediatorResult.Error carrying the error and
 * whether the state was empty.
 */
package com.valraren.tda.components.search.excursion.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.valraren.database.tables.excursions.list.ExcursionDao
import com.valraren.database.tables.excursions.list.ExcursionEntity
import com.valraren.database.tables.excursions.list.ExcursionMetaDataEntity
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase

/**
 * Loads pages of excursion results through the repository into the database,
 * using the stored metadata of the current request hash to pick the next page.
 */

@OptIn(ExperimentalPagingApi::class)
class ExcursionResultsMediator(
    private val repository: ExcursionResultsRepository,
    private val database: TdaRoomDatabase,
    private val query: ExcursionResultsModelReader
) : RemoteMediator<Int, ExcursionEntity>() {

    private val dao: ExcursionDao = database.excursionListDao()

    /**
     * Picks the stored metadata row with the highest pageNumber for the hash; null when there are
     * no rows.
     */
    private suspend fun fetchLatestMetaData(requestHash: Int): ExcursionMetaDataEntity? {
        return dao.getMetaDataByRequestHash(requestHash)?.maxByOrNull { it.pageNumber }
    }
    /**
     * Reads the hashId of the last item on the last non-empty loaded page and returns that hash's
     * newest metadata; null if nothing is loaded.
     */
    private suspend fun findLastMetaData(state: PagingState<Int, ExcursionEntity>): ExcursionMetaDataEntity? {
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
            ?.run { fetchLatestMetaData(hashId) }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ExcursionEntity>
    ): MediatorResult {
        try {
            val pageNumber = when (loadType) {
                LoadType.REFRESH -> {
                    val remoteKey =
                        state.anchorPosition?.let {
                            // With no anchor or no item near it, remoteKey stays null and the
                            // refresh starts at page 1.
                            state.closestItemToPosition(it)?.let { excursion ->
                                val hash = query.request.hashCode()
                                val correctHash = if (excursion.hashId == hash) excursion.hashId else hash
                                val metaData = fetchLatestMetaData(correctHash)
                                metaData
                            }
                        }
                    when {
                        remoteKey == null -> 1
                        // With no items loaded, the page before the stored one is requested, e.g.
                        // stored page 3 gives 2.
                        state.isEmpty() -> {
                            remoteKey.pageNumber - 1
                        }
                        else -> {
                            // Otherwise the page after the stored one is requested, e.g. stored
                            // page 3 gives 4.
                            remoteKey.pageNumber + 1
                        }
                    }
                }

                // Pages only grow forward, so prepend never loads and reports the end as reached.
                LoadType.PREPEND -> return MediatorResult.Success(true)

                LoadType.APPEND -> {
                    // With no loaded item to read a hashId from, append reports that more data may
                    // follow.
                    val remoteKey = findLastMetaData(state) ?: return MediatorResult.Success(false)
                    val lastPage = remoteKey.pageNumber + 1
                    // The next page is compared with totalNumberOfResults, e.g. stored page 4 with
                    // a total of 4 gives 5, which ends the append.
                    if (lastPage > remoteKey.totalNumberOfResults) {
                        return MediatorResult.Success(true)
                    }
                    lastPage
                }
            }

            database.withTransaction {
                if (loadType == LoadType.REFRESH && pageNumber == 1) {
                    dao.runTransaction()
                }
            }

            val result = repository.fetchExcursionsAndSave(query, pageNumber)

            // The end is reported exactly when the repository's returned value equals the
            // requested page number.
            return MediatorResult.Success(result == pageNumber)
        } catch (
            error: NetworkErrorModel
        ) {
            // Only NetworkErrorModel is caught here, so any other exception propagates out of
            // load.
            return MediatorResult.Error(
                ExcursionResultsMediatorError(
                    errorModel = error,
                    isEmptyState = state.isEmpty()
                )
            )
        }
    }
}
