package com.valraren.tda.components.hotel.viewmodel

import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics.CheckInStatus

/**
 * Analytics action for a handled check-in error: status 107 is tracked as RESERVATION_CANCELLED
 * and every other status as CANNOT_PROCESS, without a passenger count.
 */
internal class HotelCheckInErrorHandler(private val owner: HotelCheckInRetryViewModel) : (Int) -> Unit {
    override fun invoke(status: Int) {
        owner.analytics.trackCheckIn(
            checkInStatus = if (status == 107) CheckInStatus.RESERVATION_CANCELLED else CheckInStatus.CANNOT_PROCESS,
            paxNumber = null
        )
    }
}
