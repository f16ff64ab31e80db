package com.valraren.tda.components.auth.interactors

/**
 * Error thrown when there are bookings that need to be migrated.
 *
 * @param message Optional error message
 * @param cause Optional underlying cause
 */
data class BookingMigrationRequiredError(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message = message, cause = cause)
