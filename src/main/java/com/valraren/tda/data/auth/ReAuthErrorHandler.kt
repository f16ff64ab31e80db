package com.valraren.tda.data.auth

import app.auth.AuthenticationResult
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import app.errors2.NetworkErrorMapper

class ReAuthErrorHandler<T>(
    val repository: BookingDetailsRepository,
) {
    val errorMapper: NetworkErrorMapper = NetworkErrorMapper

    /**
     * Updates the status of the booking referenced by [networkError] and returns it as an error result.
     */
    suspend fun updateBookingStatusCoroutines(networkError: NetworkErrorModel): AuthenticationResult {
        // The booking status is updated before the error is returned. A missing booking reference
        // is sent as an empty string.
        repository.updateBookingStatusCoroutines(networkError, networkError.errorDetails?.bookingRef ?: "")
        return AuthenticationResult.ErrorResult(networkError)
    }
}
