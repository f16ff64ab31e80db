package com.valraren.tda.components.auth.interactors

import app.dispatch5.DispatcherProvider
import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingsCollector
import kotlinx.coroutines.withContext

/**
 * Simple wrapper that:
 * 1. Checks if authentication result requires booking migration
 * 2. Handles successful authentication results
 * 3. Returns the result of handling the authentication result
 */
class CustomerAccountAuthOperationWrapper(
    private val bookingMigrationChecker: BookingsCollector,
    private val resultHandler: CustomerAccountAuthenticationResultHandler,
    internal val dispatcherProvider: DispatcherProvider
) {
    /**
     * Executes an authentication operation, checking for booking migration and handling success.
     *
     * @param operation The authentication operation to execute
     * @return The result of handling the authentication result
     * @throws Any exception that occurs during authentication or migration check
     */
    suspend fun execute(
        operation: suspend () -> AuthResult
    ) = withContext(dispatcherProvider.ioDispatcher()) {
        // The migration check runs only after the operation returns; a failing operation
        // propagates before any check.
        operation().let { authResult ->
            checkIfMigrationIsNeeded(authResult)
        }.let { authResult ->
            resultHandler.handleSuccessfulAuthResult(authResult)
        }
    }

    private suspend fun checkIfMigrationIsNeeded(authResult: AuthResult): AuthResult {
        // Even one pending booking stops the flow, although the auth result has already been
        // obtained.
        val bookingsToMigrate = bookingMigrationChecker.getBookingsToMigrate()
        return if (bookingsToMigrate.isNotEmpty()) {
            // Throwing skips the result handler; the interactor catches this type to still track
            // the login.
            throw BookingMigrationRequiredError()
        } else {
            authResult
        }
    }
}
