/*
 * Loads a hotel's activity list and emits it twice: first with a single loading availability
 * placeholder, then with the availability fetched for the listed activity ids at the list's venue.
 * After that it calls login with the venue id, the hotel id and false. An exception from any
 * repository call ends the flow.
 */
package com.valraren.tda.components.hotel.activities.interactor

import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain
import com.valraren.tda.components.hotel.activities.repository.LanbeRoRepository
import com.valraren.tda.components.hotel.activities.repository.HotelMssngrLoginRepository
import app.lanbero.HotelActivityDomain
import app.lanbero.HotelGetActivityListDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LanbeRoListInteractor(
    private val repository: LanbeRoRepository,
    private val mssngrLoginRepository: HotelMssngrLoginRepository
) {

    fun listActivitiesWithAvailability(
        hotelId: String,
        defaultSpaceId: String,
        market: String,
        bookingId: String
    ): Flow<HotelGetActivityListDomain> = flow {
        val activityList = repository.listActivities(hotelId, defaultSpaceId, market, bookingId)
        emit(HotelGetActivityListDomain(activityList, listOf(HotelActivityAvailabilityDomain.createLoading())))

        val ids = activityList.activities.map(HotelActivityDomain::id)
        val availabilityResponse = repository.getAvailability(ids, activityList.availabilityParams.venueId)
        emit(HotelGetActivityListDomain(activityList, availabilityResponse))
        // This runs only after the collector has taken the second value, so a collector that stops
        // after the first value never triggers the login.
        mssngrLoginRepository.login(
            activityList.availabilityParams.venueId.toString(),
            hotelId,
            false
        )
    }
}
