/*
 * Pairs a boarding pass repository, exposed as a public property, with the booking retrieval
 * inherited from BookingRetriever, which receives the booking identifier repository.
 */
package com.valraren.tda.components.boardingpass.interactors

import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository

class BoardingPassInteractor (
    val flightRepository: BoardingPassRepository,
    bookingIdentifierRepository: BookingIdentifierRepository
) : BookingRetriever(bookingIdentifierRepository)
