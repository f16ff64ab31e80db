/*
 * Forwards a results request to the repository and returns its Result unchanged, adding no mapping
 * or error handling. Being suspend, it must be called from a coroutine.
 */
package com.valraren.tda.components.search.results.list.interactors

import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository

class ZendeRaListResultsPagingInteractor(
    val repository: ZendeRaResultsRepository
) {
    suspend fun getZendeRaResults(
        request: ZendeRaResultsRequest
    ): Result<ZendeRaResultResponse> {
        return repository.getZendeRaResults(request)
    }
}
