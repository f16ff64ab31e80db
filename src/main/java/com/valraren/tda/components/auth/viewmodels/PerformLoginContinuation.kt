/*
 * Runs a login action given as a suspending block and turns its outcome into screen state,
 * analytics and performance-trace attributes. The state is cleared, set to loading while the block
 * runs, and set back to not-loading whatever happens. Coroutine cancellation is rethrown before
 * any handler sees it. Success publishes AccountEvent.Cleared and goes idle. Any other failure is
 * marked on the login trace and, unless it is a cancelled auth error, leads either to the booking
 * migration route or to an error state.
 */
package com.valraren.tda.components.auth.viewmodels

import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.setIdle
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.events.account.AccountEvent
import com.valraren.tda.landetec.extensions.authErrorOf
import com.valraren.tda.components.auth.interactors.BookingMigrationRequiredError
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.performance.PerformanceAttributeName
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun CustomerAccountAuthViewModel.performLogin(block: suspend () -> Any?) {
    // Clears whatever state an earlier attempt left before this one starts.
    state.clearState()
    val result = try {
        // runCatching captures every Throwable from block except coroutine cancellation, which is
        // rethrown to the caller; other failures reach the handlers below.
        runCatching {
            state.value = booleanToLoadingState(true)
            block()
        }.onFailure { if (it is CancellationException) throw it }
    } finally {
        // This sits in finally so loading ends even when the block throws or the coroutine is
        // cancelled, and it runs before any of the result handling below.
        state.value = booleanToLoadingState(false)
    }

    // onSuccess runs only when the block returned. exceptionOrNull is non-null only on failure, so
    // the two branches below never both run.
    result.onSuccess {
        analytics.trackLogin(AnalyticsEvents.MoreAnalyticsEvents.accountLogin, "login")
        eventsPublisher.publish(AccountEvent.Cleared)
        state.setIdle()
        performanceTracker.setAttribute(
            LoginTraceNames.loginFlowTrace,
            PerformanceAttributeName.STATUS,
            "success",
        )
    }

    // Every failure that reaches here is recorded on the trace as a failure, including auth errors
    // cancelled by the user, which then get no error state.
    result.exceptionOrNull()?.let { throwable ->
        performanceTracker.setAttribute(
            LoginTraceNames.loginFlowTrace,
            PerformanceAttributeName.STATUS,
            "failure",
        )
        // An AuthError.Cancelled failure stops here. The state stays as finally left it, so no
        // error is shown.
        if (throwable.authErrorOf() !is AuthError.Cancelled) {
            if (throwable.authErrorOf() is AuthError.LoginIdentifierExists) {
                // A login-identifier-exists error also gets an extra analytics event, then still
                // goes through the error-state mapping below.
                analytics.trackEventWithProperties(
                    eventName = AnalyticsEvents.MoreAnalyticsEvents.accountLoginError,
                    properties = mapOf("gigyaError" to "403043_error"),
                )
            }

            when (throwable) {
                is BookingMigrationRequiredError -> {
                    // A booking-migration failure opens the migration route instead of setting an
                    // error state.
                    routeFactory.openBookingMigration()
                }

                is AuthException -> {
                    when (val error = throwable.authError) {
                        is AuthError.PendingVerification -> {
                            // A blank email leaves nothing to resend a verification to, so a
                            // generic described error is shown instead of the pending-verification
                            // state.
                            if (error.email.isBlank()) {
                                state.setError(
                                    AuthErrorState.GigyaError(
                                        errorDescription = errorConverter.describeAuthError(error),
                                    ),
                                )
                            } else {
                                // The pending-verification state keeps the whole error, whose
                                // email and regToken sendVerificationEmail later sends.
                                state.setError(
                                    AuthErrorState.GigyaPendingVerification(error = error),
                                )
                            }

                        }

                        else -> {
                            state.setError(
                                AuthErrorState.GigyaError(
                                    errorDescription = errorConverter.describeThrowable(throwable),
                                ),
                            )
                        }
                    }
                }

                else -> {
                    // Any failure that is neither of the above is described from the throwable
                    // itself.
                    state.setError(
                        AuthErrorState.GigyaError(
                            errorDescription = errorConverter.describeThrowable(throwable),
                        ),
                    )
                }
            }
        }
    }
}
