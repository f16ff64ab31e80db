/*
 * Collects UiEvent values from a flow and calls onEmpty only when the value equals UiEvent.Empty,
 * ignoring every other event.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import events.bus.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFlowCollector(
    private val onEmpty: () -> Unit
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value == UiEvent.Empty) {
            onEmpty()
        }
    }
}
