/*
 * Provides the callbacks of HighlightsCacheInteractor, chosen by index. Indices 0, 1 and 3 ignore
 * their input and return the empty cache entry. Index 2 turns a network response into a
 * HighlightsState. Any other index reads a cached entry with fail code 0.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import highlights2.HighlightsState
import io.reactivex.functions.Function

class HighlightsCallback<T : Any, R>(
    private val cacheInteractor: HighlightsCacheInteractor,
    private val index: Int
) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when (index) {
            0, 1, 3 -> cacheInteractor.createEmptyCache()
            2 -> {
                val response = t as HighlightsResponse
                HighlightsState(
                    cacheInteractor.highlightsMapper.mapHomeCards(response.cards),
                    response.backgroundImage,
                    response.messages
                )
            }
            else -> cacheInteractor.toHighlightsModel(t as HomeCardEntity, 0)
        } as R
    }
}
