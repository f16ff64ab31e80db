/*
 * Handles each activity-cancelled event by storing the event tab's deeplinkParam as
 * selectedActivityName, restarting the initial load, and then sending a snackbar with the event
 * message. The name is set before the load so that the tab selector can select that tab again.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import hotel.activities.events.ActivityCancelledEventData
import hotel.activities.events.SnackBarEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveActivityCancelledCollector(
    private val viewModel: LanbeRoManageViewModel
) : FlowCollector<ActivityCancelledEventData> {
    override suspend fun emit(value: ActivityCancelledEventData) {

        val data = value

        viewModel.selectedActivityName = data.selectedTab.deeplinkParam
        viewModel.launchInitialLoad()
        viewModel.effectChannel.send(SnackBarEffect.ShowSnackBar(data.message))
    }
}
