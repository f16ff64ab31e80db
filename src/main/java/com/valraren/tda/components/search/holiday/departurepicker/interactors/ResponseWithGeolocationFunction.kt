package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import io.reactivex.functions.Function

class ResponseWithGeolocationFunction(
    val hasGeolocationActive: Boolean,
    val mode: Int
) : Function<Any, Any> {
    /**
     * The mode value never changes the output. The input must be a ZendeRaResponse.
     */
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> Pair(o as ZendeRaResponse, hasGeolocationActive)
            1 -> Pair(o as ZendeRaResponse, hasGeolocationActive)
            else -> Pair(o as ZendeRaResponse, hasGeolocationActive)
        }
    }
}
