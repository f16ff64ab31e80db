/*
 * Wraps the repository's calls for booking a hotel activity in cold flows. Each collection runs
 * the repository call once and emits its single result. Nothing runs until a flow is collected,
 * and repository exceptions reach the collector.
 */
package com.valraren.tda.components.hotel.activities.interactor

import app.hotel.availability.HotelActivityAvailabilityFieldsDomain
import com.valraren.tda.components.hotel.activities.repository.LanbeRoRepository
import firebase.CertificateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LanbeRoBookInteractor(
    private val repository: LanbeRoRepository,
    internal val firebaseUtils: CertificateRepository
) {

    /**
     * Emits null when the repository has no availability fields for the booking.
     */
    fun getAvailabilityFields(bookingId: String): Flow<HotelActivityAvailabilityFieldsDomain?> = flow {
        val availFields = repository.getAvailabilityFields(bookingId)
        emit(availFields)
    }

    fun bookActivity(
        bookingId: String,
        fields: List<Any>
    ): Flow<Pair<Boolean, String?>> = flow {
        // The pair is passed on exactly as the repository returns it.
        val result = repository.bookActivity(bookingId, fields)
        emit(result)
    }

    companion object
}
