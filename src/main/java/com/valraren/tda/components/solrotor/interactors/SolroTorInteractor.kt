package com.valraren.tda.components.solrotor.interactors

import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.itinerary.ItineraryRepository

/**
 * Holds the itinerary and booking details repositories; booking lookup is inherited from
 * BookingRetriever, built on the identifier repository.
 */
class SolroTorInteractor(
    val summaryRepository: ItineraryRepository,
    val accountRepository: BookingDetailsRepository,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(bookingIdentifierRepository)
