/*
 * Write side of the filter event channel; FilterEventBus implements it.
 */
package com.valraren.tda.components.filters

interface FilterEventPublisher {
    fun publish(event: FilterEvent)
}
