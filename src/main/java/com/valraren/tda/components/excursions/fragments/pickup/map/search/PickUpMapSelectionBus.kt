package com.valraren.tda.components.excursions.fragments.pickup.map.search

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.e_2

object PickUpMapSelectionBus : PickUpMapSelectionPublisher, PickUpMapSelectionObservable {

    private val subject = e_2<PickUpMapItemUiModel>()

    override fun publish(item: PickUpMapItemUiModel) {
        subject.onNext(item)
    }

    override fun observeSelection(): Flowable<PickUpMapItemUiModel> {
        // With DROP, items emitted while a subscriber has no outstanding request are discarded.
        return subject.toFlowable(BackpressureStrategy.DROP)
    }
}
