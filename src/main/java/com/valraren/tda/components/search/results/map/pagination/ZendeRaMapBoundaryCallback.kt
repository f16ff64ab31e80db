/*
 * Boundary callback for the map carousel's paged list. When the source yields no items at all, it
 * calls the listener's requestLoad with firstLoad set to true.
 */
package com.valraren.tda.components.search.results.map.pagination

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagedList
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel

@StabilityInferred(parameters = 0)
class ZendeRaMapBoundaryCallback(
    private val listener: MapLoadListener
) :
    PagedList.BoundaryCallback<ZendeRaMapResultsCarouselTileUiModel>() {
    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        listener.requestLoad(true)
    }
}
