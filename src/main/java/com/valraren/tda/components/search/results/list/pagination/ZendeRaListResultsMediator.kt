/*
 * Fetches search results from the network for a Paging RemoteMediator, sending the request held in
 * pagingModel whatever the load type. A refresh first deletes expired pagination configs. A failed
 * result or a NetworkErrorModel becomes MediatorResult.Error, and a successful fetch runs any
 * queued retry callbacks before it reports Success.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.results.list.interactors.ZendeRaListResultsPagingInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ExperimentalPagingApi
class ZendeRaListResultsMediator(
    var pagingModel: PaginationEditor,
    private val interactor: ZendeRaListResultsPagingInteractor
) : RemoteMediator<Int, BaseViewModel>() {

    /**
     * Each callback runs once, after the next load whose fetch does not fail, and is then removed.
     */
    internal val retryCallbacks = ArrayList<() -> Unit>()

    @ExperimentalPagingApi
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, BaseViewModel>
    ): MediatorResult {

        try {
            if (loadType == LoadType.REFRESH) {
                // Drops pagination configs older than 30 minutes
                interactor.repository.configDao
                    .deleteExpiredSuspend(System.currentTimeMillis() - 1800000L)
            }

            var response: Result<ZendeRaResultResponse>? = null

            withContext(Dispatchers.IO) {
                response = interactor
                    .getZendeRaResults(pagingModel.model.zendeRaResultsRequest)
            }

            // A null response does not count as a failure; it falls through to Success with
            // endOfPaginationReached true.
            response.takeIf { it?.isFailure == true }?.let { failure ->

                return MediatorResult.Error(
                    ZendeRaListResultsMediatorError(
                        failure.exceptionOrNull()
                            ?: Throwable("Holiday Search Results mediator fetching network error")
                    )
                )
            }

            // Loops over a copy, so removing each callback from retryCallbacks does not disturb
            // the iteration; a callback that throws stays queued, along with every callback after
            // it.
            ArrayList(retryCallbacks).forEach {
                it.invoke()
                retryCallbacks.remove(it)
            }

            // Pagination ends when the call gave no value or when that value's response field is
            // null.
            return MediatorResult.Success(endOfPaginationReached = response?.getOrNull()?.response == null)
        } catch (networkErrorModel: NetworkErrorModel) {

            return MediatorResult.Error(ZendeRaListResultsMediatorError(networkErrorModel))
        }
    }

}
