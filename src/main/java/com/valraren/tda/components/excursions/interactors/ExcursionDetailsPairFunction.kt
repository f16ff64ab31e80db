/*
 * An Rx Function that pairs each ExcursionDetailsResponse with the fixed request given at
 * construction, so steps after the call can still see which request produced the response.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import io.reactivex.functions.Function

class ExcursionDetailsPairFunction(
    private val request: ExcursionDetailsRequest,
    private val type: Int
) : Function<ExcursionDetailsResponse, Pair<ExcursionDetailsRequest, ExcursionDetailsResponse>> {
    override fun apply(t: ExcursionDetailsResponse): Pair<ExcursionDetailsRequest, ExcursionDetailsResponse> {
        if (type == 0) {
            return Pair(request, t)
        }
        return Pair(request, t)
    }
}
