/*
 * Runs one registration attempt against a RegisterViewModel, reading its state and collaborators
 * through with. registerState is cleared, set to loading, then set back to not loading after the
 * interactor call whatever the outcome. Success publishes an account refresh and sets idle.
 * Failure opens verification or booking migration, or else stores an error state.
 */
package com.valraren.tda.components.auth.viewmodels.register

import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.params.RegistrationParams
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.setIdle
import com.valraren.tda.landetec.events.account.AccountEvent
import com.valraren.tda.landetec.extensions.authErrorOf
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.auth.interactors.BookingMigrationRequiredError
import kotlin.coroutines.cancellation.CancellationException

internal class PerformRegistrationCoroutine(
    private val viewModel: RegisterViewModel,
    private val params: RegistrationParams,
) {
    suspend fun perform() {
        with(viewModel) {
            registerState.clearState()
            // The loading setValue is inside runCatching too, so if it throws, register is skipped
            // and the failure path still runs.
            runCatching {
                registerState.setValue(booleanToLoadingState(true))
                interactor.register(params)
            }.also {
                // also runs for both outcomes before onSuccess or onFailure, so loading ends
                // before navigation or the error is shown.
                registerState.setValue(booleanToLoadingState(false))
            }.onSuccess {
                customerAccountEventsPublisher.publish(AccountEvent.Refreshed)
                registerState.setIdle()
            }.onFailure { throwable ->
                // A cancelled coroutine (the user left the screen) is rethrown, not shown as an error.
                if (throwable is CancellationException) throw throwable
                val error = throwable.authErrorOf()
                // PendingVerification is checked on the converted error and migration on the raw
                // throwable. Anything else becomes a GigyaError carrying the converter's
                // description.
                when {
                    error is AuthError.PendingVerification -> routeFactory.openCustomerAccount(
                        CustomerAccountFragmentExtras(
                            email = error.email,
                            registrationToken = error.regToken
                        )
                    )

                    throwable is BookingMigrationRequiredError -> routeFactory.openBookingMigration()
                    else -> registerState.setError(
                        AuthErrorState.GigyaError(errorConverter.describeThrowable(throwable))
                    )
                }
            }
        }
    }
}
