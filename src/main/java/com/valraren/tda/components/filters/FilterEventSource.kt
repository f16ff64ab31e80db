/*
 * Read side of the filter event channel; FilterEventBus implements it.
 */
package com.valraren.tda.components.filters

interface FilterEventSource {
    fun observeEvents(): io.reactivex.Flowable<FilterEvent>
}
