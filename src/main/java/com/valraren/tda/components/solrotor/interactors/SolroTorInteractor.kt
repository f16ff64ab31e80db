package com.valraren.tda.components.solrotor.interactors

import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.itinerary.ItineraryRepository
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.solrotor.utils.ItineraryDataContainer
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.Single

/**
 * Holds the itinerary and booking details repositories; booking lookup is inherited from
 * BookingRetriever, built on the identifier repository.
 */
class SolroTorInteractor(
    val summaryRepository: ItineraryRepository,
    val accountRepository: BookingDetailsRepository,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(bookingIdentifierRepository) {

    /**
     * Loads the booking's itinerary, falling back to the stored one, together with the booking.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadItineraryData(bookingIdentifier: BookingIdentifier): Single<ItineraryDataContainer> =
        ActionHandler(this, 20).apply(bookingIdentifier) as Single<ItineraryDataContainer>

    /**
     * The itinerary stored for the current booking, as the last fetch saved it; with no current
     * booking it is looked up under an empty reservation code.
     */
    fun getItineraryConfig(): Single<ItineraryEntity> =
        summaryRepository.itineraryDao.findByReservationCode(getCachedBooking()?.reservationCode.orEmpty())
}
