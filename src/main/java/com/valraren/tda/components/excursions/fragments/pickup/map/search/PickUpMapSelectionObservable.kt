/*
 * Read side of the selection bus, streaming each selected pick-up item.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import io.reactivex.Flowable

interface PickUpMapSelectionObservable {
    fun observeSelection(): Flowable<PickUpMapItemUiModel>
}
