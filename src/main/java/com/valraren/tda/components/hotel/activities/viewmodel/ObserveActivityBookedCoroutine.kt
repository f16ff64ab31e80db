/*
 * Reloads the detail screen whenever a booking is made. For each booked event it points the saved
 * state at the new booking code under the FUTURE tab, clears endDate, sets a success flag, and
 * then calls loadActivity.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import androidx.lifecycle.viewModelScope
import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun HotelActivityDetailViewModel.observeActivityBookedCoroutine(): Job = viewModelScope.launch {
    // collect handles events one at a time, so a reload is never cancelled by a later event.
    activityBookedEventSubscriber.getEvents()
        .collect {
            savedStateHandle.set("endDate", "")
            savedStateHandle.set("filter", HotelManageActivityTab.FUTURE.deeplinkParam)
            savedStateHandle.set("booking_flow_success", true)
            savedStateHandle.set("booking_code", it.bookingCode)
            loadActivity()
        }
}
