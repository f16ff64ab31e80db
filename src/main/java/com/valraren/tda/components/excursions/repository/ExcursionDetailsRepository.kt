/*
 * Loads excursion details either from the network API or from the local details table. Each step
 * is handed to a dispatcher object built with this repository.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.database.tables.excursions.details.ExcursionDetailsDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import app.dispatch4.TaggedDispatcher
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
class ExcursionDetailsRepository (
        private val api: TuiNetworkApi,
        internal val excursionDetailsDao: ExcursionDetailsDao,
        internal val mapper: ExcursionDetailsMapper,
) {

    /** The same mapper, under the name the load step (TaggedDispatcher) uses. */
    internal val detailsMapper: ExcursionDetailsMapper
        get() = mapper

    @Suppress("UNCHECKED_CAST")
    fun fetchDetails(request: ExcursionDetailsRequest): Single<ExcursionDetailsResponse> {
        // Equivalent to api.getExcursionDetails(request).doOnSuccess(...).onErrorResumeNext(...).
        // A CallbackDispatcher runs on each successful response. Any error is replaced by the
        // source that MultiFunctionCallback returns for it, so the caller receives that fallback
        // instead of the original failure.
        return SingleResumeNext(
                SingleDoOnSuccess(api.getExcursionDetails(request), CallbackDispatcher(this, 25)),
                MultiFunctionCallback(this, request, 15) as Function<Throwable, SingleSource<ExcursionDetailsResponse>>,
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchDetailsById(excursionId: String): Single<ExcursionDetailsResponse> {
        // Reads the stored row for the excursion id and maps it through TaggedDispatcher; the
        // compiler does not check the cast to Function.
        return excursionDetailsDao
                .findSingleByExcursionId(excursionId)
                .map(TaggedDispatcher(this, 29) as Function<Any, ExcursionDetailsResponse>)
    }
}
