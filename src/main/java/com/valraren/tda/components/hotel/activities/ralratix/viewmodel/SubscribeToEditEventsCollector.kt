/*
 * Forwards each integer from the view model's edit-event subscriber to its event channel as a
 * toast event, suspending until that flow completes.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import events.bus.UiEvent

class SubscribeToEditEventsCollector(private val viewModel: RalraTixGuardianChildRegisterViewModel) {

    suspend fun collect() {
        viewModel.editEventSubscriber.observeInts().collect {
            viewModel._events.send(UiEvent.ShowToast(it))
        }
    }
}
