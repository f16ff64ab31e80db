/*
 * Runs the booking migration that follows customer account sign-in and reports progress to the UI
 * as MigrationViewState values on uiState. The main flow finishes email verification or refreshes
 * the session, collects the bookings to migrate, shows how many there are, migrates them if there
 * are any, then clears the old bookings and passes the auth result on. handleMigrationState
 * chooses that flow, the success path or the error path from a MigrationState.
 * discardOldBookingsAndContinueSelected skips migration and only refreshes, clears and finishes
 * auth. In the launched flows, outcomes end in onMigrationSuccess or handleMigrationError, which
 * post states in a fixed order.
 */
package com.valraren.tda.components.auth.presenters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valraren.authentication.AuthProvider
import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams
import com.valraren.authentication.model.success.AuthResult
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.auth.interactors.AssociateBookingsFailure
import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthenticationResultHandler
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingMigrationInteractor
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingsCollector
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.auth.models.MigrationState
import com.valraren.tda.landetec.events.account.AccountEvent
import com.valraren.tda.landetec.events.account.AccountEventSink
import com.valraren.tda.core.routes.factory.RouteFactoryConstants
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import crash.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.syvitor.SyviTorTracker
import app.viewmodel.DisposableViewModel

class CustomerAccountBookingMigrationViewModel(
    private val bookingsCollector: BookingsCollector,
    private val bookingsMigrationInteractor: BookingMigrationInteractor,
    private val authProvider: AuthProvider,
    private val customerAccountAuthenticationResultHandler: CustomerAccountAuthenticationResultHandler,
    private val customerAccountEventsPublisher: AccountEventSink,
    private val stringProvider: StringProvider,
    internal val routeFactory: RouteNavigator,
    internal val analytics: SyviTorTracker,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Written through .value, which LiveData allows only on the main thread. An observer that is
     * inactive during several back-to-back assignments receives only the last one.
     */
    val uiState = MutableLiveData<MigrationViewState>()

    sealed class MigrationViewState {
        object MigrationStartedState : MigrationViewState()
        object ServerErrorState : MigrationViewState()
        // Holds the retry ids followed by the failed ids, as joined in handleMigrationError.
        data class DisplayPartialBookingMigrationError(val bookingIdsToRetry: List<String>) : MigrationViewState()
        object MigrationCompletedState : MigrationViewState()

        // Set only by the discard flow, which hides it again on both success and failure.
        data class ProgressBar(val show: Boolean) : MigrationViewState()
        data class DisplayMigrationMessage(val message: String) : MigrationViewState()
        data class UpdateMigrationState(val migrationState: MigrationState) : MigrationViewState()
    }

    /**
     * Any exception from auth, collection, migration or clearing becomes a failed Result instead
     * of being thrown. With null params the current session is refreshed instead of completing a
     * verification link. It also writes uiState through displayBookingCount, so callers must be on
     * the main thread.
     */
    suspend fun finishEmailVerificationFlow(params: FinishEmailVerificationFlowParams?): Result<Unit> =
        runCatching {
            val authResult = if (params != null) {
                authProvider.finishEmailVerificationFlow(params)
            } else {
                authProvider.refreshSession()
            }
            // The count is shown before migration starts, so the message stays visible while
            // bookingsMigrationInteractor works.
            bookingsCollector.getBookingsToMigrate().also {
                displayBookingCount(it)
            }.let {
                migrateBookings(AuthResultToBookings(authResult, it))
            }
        }

    fun discardOldBookingsAndContinueSelected(
        bookingIdsToDiscard: List<String>,
        launchApp: Boolean,
    ): Job = viewModelScope.launch(
        exceptionHandler(analytics, crashlyticsHandler.errorLogger),
    ) {
        // Only the size of the list is reported, as a string. The clearing step below removes
        // every non-customer-account booking, not just these ids.
        analytics.trackEventWithProperties(
            AnalyticsEvents.MoreAnalyticsEvents.accountBookingMigrationSync,
            mapOf("nonMigratedBookings" to bookingIdsToDiscard.size.toString()),
        )
        uiState.value = MigrationViewState.MigrationStartedState
        runCatching {
            uiState.value = MigrationViewState.ProgressBar(true)
            authProvider.refreshSession()
        }
            .mapCatching { removeBookingsAndFinishAuth(it) }
            .onSuccess {
                // The progress bar is hidden before the outcome state is posted, so it never stays
                // on after success or failure.
                uiState.value = MigrationViewState.ProgressBar(false)
                onMigrationSuccess(launchApp)
            }
            .onFailure {
                uiState.value = MigrationViewState.ProgressBar(false)
                handleMigrationError(it)
            }
    }

    fun displayBookingCount(bookingsToBeMigrated: List<AssociateBookingModel>) {
        // For example, zero bookings post nothing. One booking uses the singular string. Three
        // bookings pass "3" as the value for the placeholder.
        when (bookingsToBeMigrated.size) {
            0 -> Unit
            1 -> uiState.value = MigrationViewState.DisplayMigrationMessage(
                stringProvider.getString(R.string.customer_account_migration_booking_number_1),
            )
            else -> uiState.value = MigrationViewState.DisplayMigrationMessage(
                stringProvider.getStringWithParams(
                    R.string.customer_account_migration_bookings_number,
                    "\\[x\\]" to bookingsToBeMigrated.size.toString(),
                ),
            )
        }
    }

    /*
        Migrates the collected bookings, if there are any, then clears the old bookings
        and hands the auth result on to finish authentication.
     */
    private suspend fun migrateBookings(authResultToBookings: AuthResultToBookings) {
        // An empty list skips the interactor call but still clears old bookings and finishes auth.
        when (authResultToBookings.bookingsToMigrate.isNotEmpty()) {
            true -> bookingsMigrationInteractor.migrate(
                tdaToken = authResultToBookings.authResult.authToken,
                models = authResultToBookings.bookingsToMigrate,
            )
            false -> Unit
        }
        // Reached only if migrate returned normally. If it throws, nothing is cleared and the
        // error becomes the failed Result of finishEmailVerificationFlow.
        removeBookingsAndFinishAuth(authResultToBookings.authResult)
    }

    fun handleMigrationState(
        params: FinishEmailVerificationFlowParams?,
        launchAppOnSuccess: Boolean,
        migrationState: MigrationState,
    ) {
        // Running restarts the whole flow and Success goes straight to the success path.
        // PartialError(failedBookings = ["B"]) becomes AssociateBookingsPartialFailure(["B"]).
        // Every other state becomes a plain AssociateBookingsFailure, which shows the server
        // error.
        when (migrationState) {
            is MigrationState.Running -> {
                viewModelScope.launch(
                    exceptionHandler(analytics, crashlyticsHandler.errorLogger),
                ) {
                    finishEmailVerificationFlow(params)
                        .onSuccess { onMigrationSuccess(launchAppOnSuccess) }
                        .onFailure { handleMigrationError(it) }
                }
            }
            is MigrationState.Success -> onMigrationSuccess(launchAppOnSuccess)
            else -> {
                handleMigrationError(
                    when (migrationState) {
                        is MigrationState.PartialError -> AssociateBookingsPartialFailure(migrationState.failedBookings)
                        else -> AssociateBookingsFailure()
                    },
                )
            }
        }
    }

    internal fun onMigrationSuccess(launchApp: Boolean) {
        // Posts states in this order: the Success state first, then Refreshed and Cleared events,
        // then an optional app launch, then MigrationCompletedState last.
        uiState.value = MigrationViewState.UpdateMigrationState(MigrationState.Success)
        customerAccountEventsPublisher.publish(AccountEvent.Refreshed)
        customerAccountEventsPublisher.publish(AccountEvent.Cleared)
        if (launchApp) {
            routeFactory.launchApp(RouteFactoryConstants.LaunchAction.LAUNCH)
        }
        uiState.value = MigrationViewState.MigrationCompletedState
    }

    internal fun handleMigrationError(e: Throwable?) {
        when (e) {
            is AssociateBookingsPartialFailure -> {
                analytics.trackScreen2("group_customer_account_booking_migration_failure_error")
                // Example: retry ["A"] and failed ["B"] give ["A", "B"]. Duplicates are kept
                // because the two lists are simply concatenated.
                val bookingIdsToDisplay = e.bookingIdsToRetry + e.failedBookingIds
                uiState.value = MigrationViewState.DisplayPartialBookingMigrationError(bookingIdsToDisplay)
                uiState.value = MigrationViewState.UpdateMigrationState(MigrationState.PartialError(bookingIdsToDisplay))
            }
            else -> {
                analytics.trackScreen2("group_customer_account_booking_migration_server_error")
                uiState.value = MigrationViewState.ServerErrorState
                uiState.value = MigrationViewState.UpdateMigrationState(MigrationState.Error)
            }
        }
    }

    private suspend fun removeBookingsAndFinishAuth(authResult: AuthResult) {
        // Old bookings are cleared before the auth result is handed on, so the handler runs only
        // after the clearing succeeded.
        bookingsMigrationInteractor.clearAllNonCustomerAccountBookings()
        customerAccountAuthenticationResultHandler.handleSuccessfulAuthResult(authResult)
    }

    // Reports uncaught coroutine errors through the analytics tracker, when one is given.
    private fun exceptionHandler(
        analytics: SyviTorTracker?,
        errorLogger: (Throwable, String) -> Unit,
    ): CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Both callers in this class pass the non-null analytics property. A null tracker
                // would drop the exception without logging it.
                if (analytics != null) {
                    logError(analytics, errorLogger, exception)
                }
            }
        }
}
