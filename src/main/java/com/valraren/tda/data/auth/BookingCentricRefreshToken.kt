/*
 * Contract for refreshing a booking-centric token; attempt is the starting try count, by default
 * 1.
 */
package com.valraren.tda.data.auth

import app.auth.AuthenticationResult
import com.valraren.tda.data.models.api.auth.TokenData

internal interface BookingCentricRefreshToken {
    suspend fun refresh(
        tokenData: TokenData?,
        tokenIdentifier: String,
        attempt: Int = 1,
    ): AuthenticationResult?
}
