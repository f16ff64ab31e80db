/*
 * Drives the screen shown after a hotel check-in attempt, letting the user retry, restart or go to
 * the hotel details. Booking, command, lead passenger last name and arrival date come from the
 * constructor or, when those are null, from the SavedStateHandle, and init writes them back so
 * they survive recreation. retryCheckIn chains three repository steps: it loads the stored
 * passenger details and saved fields, processes the check-in and handles the response. It then
 * posts either the result or a mapped error to stateLiveData, and the count of held disposables
 * also decides whether a non-forced retry may start.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.DisposableViewModel
import checkin3.HotelCheckInRepository
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics.CheckInStatus
import com.valraren.tda.components.hotel.utils.HotelErrorMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.single.SingleFlatMap
import app.scheduler.SchedulerProvider

class HotelCheckInRetryViewModel(
    private val bookingId: String?,
    private val commandId: String?,
    private val leadPaxLastName: String?,
    private val arrivalDate: String?,
    private val schedulerProvider: SchedulerProvider,
    private val repository: HotelCheckInRepository,
    private val routeFactory: RouteNavigator,
    val errorUtil: HotelErrorMapper,
    private val savedState: SavedStateHandle,
    val analytics: HotelCheckInAnalytics,
    private val authProvider: CrashReporter
) : DisposableViewModel() {

    /**
     * Receives the check-in result or the mapped error through postValue from the subscription
     * callbacks, so it can be set off the main thread.
     */
    val stateLiveData = MutableLiveData<UiState>()

    /**
     * Each key keeps the constructor value if one was given, else the value already in the handle,
     * else an empty value, so a recreated instance with null arguments still finds the ids stored
     * earlier.
     */
    init {
        savedState[SAVE_STATE_BOOKING_ID] = bookingId ?: savedState.get<String>(SAVE_STATE_BOOKING_ID).orEmpty()
        savedState[SAVE_STATE_COMMAND_ID] = commandId ?: savedState.get<String>(SAVE_STATE_COMMAND_ID).orEmpty()
        savedState[SAVE_STATE_LEAD_PAX_LAST_NAME] = leadPaxLastName ?: savedState.get<String>(SAVE_STATE_LEAD_PAX_LAST_NAME).orEmpty()
        savedState[SAVE_STATE_ARRIVAL_DATE] = arrivalDate ?: savedState.get<String>(SAVE_STATE_ARRIVAL_DATE).orEmpty()
    }

    /**
     * Sends the retry event with a restart context before navigating, which keeps it apart from
     * the retry context that retryCheckIn sends.
     */
    fun restartCheckIn() {
        analytics.contextData = mapOf("hotelCheckinError" to "hotel_checkin_restart")
        analytics.trackEvent(HotelCheckInAnalytics.AnalyticsEvents.retryEvent)

        routeFactory.openArticle(null)
    }

    /**
     * Leaves the check-in flow for the trip's hotel details screen, opened for the stored booking.
     */
    fun openHotelScreen() {
        routeFactory.openTripsHotelDetails(savedState.get<String>(SAVE_STATE_BOOKING_ID))
    }

    /**
     * showLoading forces a run. Without it, a call goes on only when stateLiveData holds neither
     * content nor an error and disposables is empty. For example, a first call with no state yet
     * runs, while a call after a result, or after an earlier subscription was added, returns at
     * once.
     */
    fun retryCheckIn(showLoading: Boolean) {
        val canProceed = when (stateLiveData.value) {
            is UiState.ContentUiState,
            is UiState.ErrorUiState -> false
            else -> true
        }
        // Only load when nothing is shown or running, unless forced
        if (!(canProceed && disposables.size() == 0) && !showLoading) {
            return
        }

        if (showLoading) {
            analytics.contextData = mapOf("hotelCheckinError" to "hotel_checkin_retry")
            analytics.trackEvent(HotelCheckInAnalytics.AnalyticsEvents.retryEvent)
        }
        val localBookingId = bookingId ?: savedState.get<String>(SAVE_STATE_BOOKING_ID).orEmpty()
        val localCommandId = commandId ?: savedState.get<String>(SAVE_STATE_COMMAND_ID).orEmpty()
        val localLastName = leadPaxLastName ?: savedState.get<String>(SAVE_STATE_LEAD_PAX_LAST_NAME).orEmpty()
        val localArrivalDate = arrivalDate ?: savedState.get<String>(SAVE_STATE_ARRIVAL_DATE).orEmpty()

        val paxDetailsSingle = repository.dao.findPaxByCmdIdAndBookingId(localCommandId, localBookingId)
        val savedFieldsFlowable = repository.dao.observeSavedFields(localCommandId, localBookingId)

        // firstOrError keeps only the first emission of the observed saved fields and fails if the
        // stream completes without one; zip waits for both sources and fails if either fails.
        val zipped = Single.zip(
            paxDetailsSingle,
            savedFieldsFlowable.firstOrError(),
            BiFunction { paxDetails, savedFields -> Pair(paxDetails, savedFields) }
        )
        // Processing starts only once both inputs are present, and its response goes with the
        // command and booking ids to handleCheckInResponse, whose UiState is what gets posted.
        val processed = SingleFlatMap(zipped) { (paxDetails, savedFields) ->
            repository.processCheckIn(
                localBookingId,
                localCommandId,
                localLastName,
                localArrivalDate,
                paxDetails,
                savedFields
            )
        }
        val result = SingleFlatMap(processed) { response ->
            repository.handleCheckInResponse(response, localCommandId, localBookingId)
        }

        // Errors are logged through the crash reporter before scheduling and then turned into a
        // UiState by errorUtil.
        disposables.add(
            result
                .logSingleErrors(authProvider)
                .applySingleSchedulers(schedulerProvider)
                .subscribe({
                    stateLiveData.postValue(it)
                }, { error ->
                    stateLiveData.postValue(
                        errorUtil.handleErrorClasses(error) { status ->
                            if (status == 107) {
                                analytics.trackCheckIn(
                                    checkInStatus = CheckInStatus.RESERVATION_CANCELLED,
                                    paxNumber = null
                                )
                            } else {
                                analytics.trackCheckIn(
                                    checkInStatus = CheckInStatus.CANNOT_PROCESS,
                                    paxNumber = null
                                )
                            }
                        }
                    )
                })
        )
    }

    companion object {
        private const val SAVE_STATE_BOOKING_ID = "bundle_booking_id"
        private const val SAVE_STATE_COMMAND_ID = "bundle_cmd_id"
        private const val SAVE_STATE_LEAD_PAX_LAST_NAME = "bundle_lead_pax_last_name"
        private const val SAVE_STATE_ARRIVAL_DATE = "bundle_arrival_date"
    }
}
