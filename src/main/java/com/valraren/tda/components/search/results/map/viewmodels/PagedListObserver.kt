/*
 * Mirrors each new carousel page list into the view model, then reloads the map pins for the
 * current search from the local result store. The pin chain runs through MapResultsCallback in a
 * fixed order. Type 0 turns results into markers, type 1 pairs them with a more-results flag, type
 * 6 publishes them, and type 7 handles any error.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import io.reactivex.Single
import io.reactivex.functions.Function

class PagedListObserver(
    val viewModel: ZendeRaMapResultsViewModel,
    val minSize: Int
): Observer<PagedList<ZendeRaMapResultsCarouselTileUiModel>> {

    override fun onChanged(pagedList: PagedList<ZendeRaMapResultsCarouselTileUiModel>) {
        viewModel.carouselTiles.value = pagedList

        viewModel.apply {
            // loads at least as many pins as there are tiles in the carousel
            val limit = pagedList.size.takeIf { size -> size >= minSize } ?: minSize
            val requestData = interactor.mapDataSourceFactory.paginationModel.zendeRaResultsRequest
                .zendeRaResultsRequestData
            addDisposable(
                interactor.resultDao.getResultsLimitSingle(
                    requestData?.hashCode() ?: 0,
                    limit
                )
                    .map(
                        MapResultsCallback(
                            this,
                            0
                        )
                    )
                    .flatMap(MapResultsCallback(this, 1) as Function<Any, Single<Any>>)
                    .applySingleSchedulers(schedulerProvider)
                    .subscribe(
                        MapResultsCallback(
                            this,
                            6
                        ),
                        MapResultsCallback(this, 7)
                    )
            )
        }
    }
}
