/*
 * Fetches pages of reviews for one excursion from the repository and stores them in Room, so that
 * a Room-backed paging source can display them. Each load works out a page number from the remote
 * key stored for an already loaded row. It then fetches that page and, in one transaction, inserts
 * the reviews together with a prev/next page key for every inserted row. On refresh it first calls
 * both DAOs' delete(). IO, HTTP and NetworkErrorModel failures are returned as
 * MediatorResult.Error instead of being thrown.
 */
package com.valraren.tda.components.ratingreviews.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import com.valraren.database.tables.excursions.reviews.remotekey.RemoteKeyEntity
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.components.ratingreviews.RatingReviewsMapper
import com.valraren.tda.components.ratingreviews.RatingReviewsRepository
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class RatingReviewsMediator(
    private val excursionCode: String,
    private val repository: RatingReviewsRepository,
    private val database: TdaRoomDatabase,
    private val mapper: RatingReviewsMapper,
) : RemoteMediator<Int, RatingReviewEntity>() {

    private val remoteKeyDao = database.remoteKeyDao()
    private val reviewDao = database.ratingReviewDao()


    /**
     * Remote key of the item closest to the anchor position, if there is one.
     */
    private suspend fun remoteKeyForClosestItem(
        state: PagingState<Int, RatingReviewEntity>
    ): RemoteKeyEntity? {
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.rowId?.let { id ->
                remoteKeyDao.findById(id)
            }
        }
    }

    /**
     * Takes the last item of the last non-empty loaded page and looks up its key by rowId; the
     * result is null when no rows are loaded yet.
     */
    private suspend fun remoteKeyForLastItem(
        state: PagingState<Int, RatingReviewEntity>
    ): RemoteKeyEntity? {
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()?.let { item ->
            remoteKeyDao.findById(item.rowId)
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, RatingReviewEntity>
    ): MediatorResult {
        return try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    val anchorKey = remoteKeyForClosestItem(state)
                    // If the anchor item's key has nextPage 4, page 3 is reloaded. If there is no
                    // key, or nextPage is null because the row came from the last page, the load
                    // starts again at page 1.
                    anchorKey?.nextPage?.minus(1) ?: 1
                }

                // Earlier pages are never fetched, even when refresh started past page 1.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)

                LoadType.APPEND -> {
                    val lastKey = remoteKeyForLastItem(state)
                    // With no stored key, the result is success but not ended, so a later append
                    // can retry. With a key whose nextPage is null, the last page was already
                    // stored, so pagination ends.
                    lastKey?.nextPage
                        ?: return MediatorResult.Success(endOfPaginationReached = lastKey != null)
                }
            }

            val response = repository.getReviewsPage(
                excursionId = excursionCode,
                page = loadKey,
            )

            val reviews = response?.reviews
                ?.map { mapper.toReviewEntity(it) }
                .orEmpty()
            // For example, page 3 of 3 total pages ends pagination.
            // An empty response body also ends pagination.
            val endOfPaginationReached = response == null || response.numberOfTotalPages == loadKey
            val prevKey = if (loadKey == 1) null else loadKey - 1
            val nextKey = if (endOfPaginationReached) null else loadKey + 1

            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    reviewDao.delete()
                    remoteKeyDao.delete()
                }
                // Room's returned row ids become the key ids, which is what findById(rowId) later
                // matches.
                val ratingReviewRows = reviewDao.insertRatingReviews(reviews)
                remoteKeyDao.insertAll(
                    ratingReviewRows.map { ratingReviewRow ->
                        RemoteKeyEntity(
                            id = ratingReviewRow,
                            prevPage = prevKey,
                            nextPage = nextKey
                        )
                    }
                )
            }
            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        } catch (e: NetworkErrorModel) {
            // The model itself is thrown as an exception, and it is replaced by the mapper's
            // error.
            MediatorResult.Error(mapper.createError())
        }
    }
}
