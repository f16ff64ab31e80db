/*
 * Singleton bus that relays published pick-up selections to every current observer.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
object PickUpMapSelectionBus : PickUpMapSelectionPublisher, PickUpMapSelectionObservable {

    /**
     * There is no replay, so late subscribers miss earlier selections.
     */
    private val subject = PublishSubject.create<PickUpMapItemUiModel>()

    override fun publish(item: PickUpMapItemUiModel) {
        subject.onNext(item)
    }

    override fun observeSelection(): Flowable<PickUpMapItemUiModel> {
        // Selections that arrive faster than a subscriber requests them are dropped.
        return subject.toFlowable(BackpressureStrategy.DROP)
    }
}
