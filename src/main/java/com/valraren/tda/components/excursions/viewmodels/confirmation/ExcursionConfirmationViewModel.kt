/*
 * Turns the screen's bundle extras into a booked-excursion record and, the first time the screen
 * reads confirmationState, sets the title, sends purchase analytics and picks the outcome. The
 * three lazy properties form a chain: reading confirmationState reads isComplete, which reads
 * bookedExcursion. This means the bundle is parsed and checked only once. title and viewState stay
 * empty until confirmationState is first read, so the screen must observe confirmationState to
 * start this work. A complete booking is stored locally before the success state is posted. An
 * incomplete one gets the pending state right away and is never stored.
 */
package com.valraren.tda.components.excursions.viewmodels.confirmation

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.auth.AuthStore
import app.countdown.booking.BookingChangeListener
import app.countdown.booking.BookingState
import io.reactivex.Completable
import app.scheduler.SchedulerProvider
import tracking.ShortlistAnalytics
import app.excursions.mapper.BookedExcursionMapper
import app.viewmodel.DisposableViewModel

import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.components.excursions.interactors.BookedExcursionsRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.Status
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.event.AppEventName
import com.valraren.tda.dataingestion.event.PayloadParameter

/**
 * Several constructor dependencies are only kept as fields, and some are internal so code in the
 * same module can reach them.
 */
class ExcursionConfirmationViewModel(
    private val bundle: Bundle?,
    private val stringProvider: StringProvider,
    private val excursionsConfirmationInteractor: BookedExcursionsRepository,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val eventsPublisher: BookingChangeListener,
    internal val excursionsAnalytics: ShortlistAnalytics,
    private val excursionConfirmationValidatorFactory: BookedExcursionMapper,
    private val marketResolver: MarketConfig,
    internal val authManager: AuthStore,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * LiveData for updating the Title of the Excursions Confirmation Screen as per [ConfirmationViewState]
     */
    val title =
        MutableLiveData<String>()

    /**
     * LiveData for updating the Value of the Excursions Confirmation Screen as per [ConfirmationViewState]
     */
    internal val viewState =
        MutableLiveData<ConfirmationViewState>()

    /**
     * LiveData for updating the Value of the Excursions Confirmation Screen as per [ConfirmationViewState].
     * On first access it sets the title, tracks the purchase and saves the excursion when it is complete.
     */
    val confirmationState: LiveData<ConfirmationViewState> by lazy {
        // Reading isComplete here runs the validator and parses the bundle. The title then comes
        // from the same check that later chooses the view state.
        title.value = stringProvider.getString(if (isComplete) {
            R.string.excursions_booking_conf_title
        } else {
            R.string.excursions_booking_conf_error_heading
        })
        // Only the CDS event below uses this map. The Braze event builds its own map with
        // different key names.
        val bookedExcursionAttr = mapOf(
            PayloadParameter.EXCURSION_ID to bookedExcursion.experienceId,
            PayloadParameter.EXCURSION_DATE to bookedExcursion.experienceDate,
            PayloadParameter.ORDER_IDENTIFIER to bookedExcursion.reference,
            PayloadParameter.ORDER_UUID to bookedExcursion.orderUuid
        )

        // Each analytics channel has its own switch, so both, one or neither may fire. Both fire
        // before the completeness check, so a purchase is tracked even when the booking turns out
        // incomplete.
        if (excursionsAnalytics.screenTracker.isCdsExcursionsEventsEnabled) {
            excursionsAnalytics.cdsEventDataTracker.trackEvent(AppEventName.Purchase, bookedExcursionAttr)
        }
        if (excursionsAnalytics.screenTracker.isBrazeExcursionsEventsEnabled) {
            excursionsAnalytics.eventTracker.logCustomEvent2(
                "tda_excursion_purchased", mapOf(
                    "TDA_Brand" to excursionsAnalytics.marketConfig.getBrandName(),
                    "TDA_Market" to excursionsAnalytics.marketConfig.getMarket().name,
                    "ExcursionID" to bookedExcursion.experienceId,
                    "Excursion_Date" to bookedExcursion.experienceDate,
                    "Order_Identifier" to bookedExcursion.reference,
                    "Order_Uuid" to bookedExcursion.orderUuid.orEmpty()
                )
            )
        }
        // Complete bookings are stored and shown as success. Incomplete ones skip storage and are
        // shown as pending.
        if (isComplete) {
            // The subscription is handed to the base view model through addDisposableUnchecked
            // rather than being kept here.
            addDisposableUnchecked(
                Completable.fromAction {
                    // Inside fromAction, the insert runs only when subscribed, on the schedulers
                    // set by applyCompletableSchedulers. Its errors are logged to
                    // crashlyticsHandler before they reach the error callback.
                    excursionsConfirmationInteractor.insertBookedExcursion(bookedExcursion)
                }
                            .logCompletableErrors(crashlyticsHandler)
                                .applyCompletableSchedulers(schedulerProvider)
                                    .subscribe({
                                        // Booking listeners are told about the change only after
                                        // the insert succeeds. The error path posts success
                                        // without notifying them.
                                        eventsPublisher.accept(BookingState.UpdatedState)
                                        viewState.value = ConfirmationViewState.ConfirmationSuccessState
                                    }, {
                                        // The booking is confirmed; only the local copy failed (logged
                                        // above), so the confirmation and its reference still show.
                                        viewState.value = ConfirmationViewState.ConfirmationSuccessState
                                    })
            )
        } else {
            // The error event is in addition to the purchase events already sent above. The
            // pending state is set at once, so observers get it right away.
            excursionsAnalytics.trackEvent(AnalyticsEvents.excursionConfirmationError)
            viewState.value = ConfirmationViewState.ConfirmationPendingState
        }
        // The mutable viewState is returned as read-only LiveData. On the complete path its value
        // arrives only after the insert finishes, so observers see nothing until then.
        viewState
    }

    /**
     * Whether the booked excursion passes the validator that [BookedExcursionMapper.mapExcursion] provides for it
     */
    val isComplete: Boolean by lazy {
        // If the mapper returns no validator, the booking counts as incomplete, just as it does
        // when the validator rejects it.
        excursionConfirmationValidatorFactory.mapExcursion(bookedExcursion)
            ?.isComplete(bookedExcursion) ?: false
    }

    /**
     * The [BookedExcursionsEntity] built from the values of the [Bundle]
     */
    val bookedExcursion by lazy {
        // A missing bundle or key gives an empty string, or false for result. For example, a null
        // bundle gives a record with all text fields empty and result false. status is always set
        // to ACTIVE, whatever the extras say.
        BookedExcursionsEntity(
            reference = bundle?.getString("bookingRef", "") ?: "",
            action = bundle?.getString("action", "") ?: "",
            result = bundle?.getBoolean("result", false) ?: false,
            clientReference = bundle?.getString("client_ref", "") ?: "",
            experienceId = bundle?.getString("experience_id", "") ?: "",
            experienceTitle = bundle?.getString("experience_title", "") ?: "",
            experienceDate = bundle?.getString("experience_date", "") ?: "",
            email = bundle?.getString("email", "") ?: "",
            provider = bundle?.getString("experience_provider", "") ?: "",
            orderUuid = bundle?.getString("orderUuid", "") ?: "",
            status = Status.ACTIVE.statusId
        )
    }
}
