/*
 * Declares suspending boarding-pass calls keyed by booking reference. One sends the pass; the
 * other returns its status and takes optional passenger first and last names plus an isOnline
 * flag.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse

interface BoardingPassService {

    suspend fun sendBoardingPass(
        bookingRef: String,
    )

    suspend fun getBoardingPassStatus(
        bookingRef: String,
        passengerFN: String?,
        passengerLN: String?,
        isOnline: Boolean,
    ): BoardingPassStatusResponse
}
