package com.valraren.tda.components.auth.interactors

/**
 * Error thrown when booking association partially fails.
 *
 * @property bookingIdsToRetry List of booking IDs that should be retried
 * @property failedBookingIds List of booking IDs that failed
 * @param message Optional error message
 * @param cause Optional underlying cause
 */
data class AssociateBookingsPartialFailure(
    val bookingIdsToRetry: List<String>,
    val failedBookingIds: List<String> = emptyList(),
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message = message, cause = cause)
