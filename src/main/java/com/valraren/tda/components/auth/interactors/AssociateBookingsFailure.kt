package com.valraren.tda.components.auth.interactors

/**
 * Error thrown when booking association fails.
 *
 * @param message The error message describing what went wrong
 * @param cause Optional underlying cause of the failure
 */
data class AssociateBookingsFailure(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message = message, cause = cause)
