package com.valraren.tda.components.highlights.interactors

import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.landetec.location.Coordinates
import io.reactivex.Single

/**
 * Source of highlights that supplies the [Coordinates] for the highlights request.
 */
interface HighlightsSource {
    /**
     * Fetch the highlights.
     *
     * @param initialiseLocation function that performs the request for the given [Coordinates].
     *
     * @return a single of [HighlightsResponse].
     */
    fun fetchHighlights(
        initialiseLocation: (Coordinates) -> Single<HighlightsResponse>
    ): Single<HighlightsResponse>
}
