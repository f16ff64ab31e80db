/*
 * Process-wide singleton that hands each published filter event to whoever is subscribed at that
 * moment, with no replay for later subscribers.
 */
package com.valraren.tda.components.filters

object FilterEventBus : FilterEventPublisher, FilterEventSource {
    private val relay = com.jakewharton.rxrelay2.PublishRelay.create<FilterEvent>()

    override fun publish(event: FilterEvent) {
        relay.accept(event)
    }

    /**
     * Under the DROP strategy, a subscriber that has not requested more items loses events instead
     * of buffering them.
     */
    override fun observeEvents(): io.reactivex.Flowable<FilterEvent> =
        relay.toFlowable(io.reactivex.BackpressureStrategy.DROP)
}
