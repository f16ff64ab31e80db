/*
 * Pairs an authentication result with the bookings it should migrate, so both travel together.
 */
package com.valraren.tda.components.auth.presenters

import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.components.auth.models.AssociateBookingModel

internal data class AuthResultToBookings(
    val authResult: AuthResult,
    val bookingsToMigrate: List<AssociateBookingModel>,
)
