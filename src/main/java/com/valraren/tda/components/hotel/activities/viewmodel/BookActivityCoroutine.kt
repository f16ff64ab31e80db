/*
 * Runs one booking attempt for the book view model. It tracks the completion tap with the pax
 * count and marks the UI as loading. It then collects the interactor's booking flow on the IO
 * dispatcher. Each emitted pair of success flag and booking id goes to the result collector, and a
 * thrown error goes to the error collector. Both collectors report submission analytics and update
 * the shared view model.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import hotel.activities.events.ActivityBookedEventData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.network.error.asNetworkError
import app.belberel.analytics.HolidayAnalyticsTracker

internal class BookActivityCoroutine(
    private val lanbeRoBookViewModel: LanbeRoBookViewModel,
    private val numberOfPax: Int,
    private val list: List<Any>,
    private val onBooked: () -> Unit
) {

    private val onBookedEmitter = BookActivityResultCollector(
        lanbeRoBookViewModel = lanbeRoBookViewModel,
        onBooked = onBooked
    )

    private val errorEmitter = BookActivityErrorCollector(
        lanbeRoBookViewModel = lanbeRoBookViewModel
    )

    suspend fun run() {
        // The context map is set on the tracker before the action is tracked. The pax count is
        // sent as text, so 2 becomes "2".
        lanbeRoBookViewModel.analytics.contextData =
            mapOf(
                "ctaTap" to "complete_reservation",
                "numberOfPax" to numberOfPax.toString()
            )
        lanbeRoBookViewModel.analytics.trackAction(
            AnalyticsEvents.MoreAnalyticsEvents.lanbeRo.first
        )

        lanbeRoBookViewModel.mutableUiState.value =
            lanbeRoBookViewModel.uiState.value.copy(loading = true)
        // A missing availabilityId in the saved state falls back to an empty string, which is
        // still sent as the booking id.
        val availabilityId: String =
            lanbeRoBookViewModel.handle["availabilityId"] ?: ""
        lanbeRoBookViewModel.interactor.bookActivity(
            bookingId = availabilityId,
            fields = list
        ).flowOn(lanbeRoBookViewModel.dispatcherProvider.ioDispatcher())
            .catch {
                // catch only handles upstream failures, so an exception thrown inside the result
                // collector is not routed here.
                errorEmitter.collectError(it)
            }.collect(
                onBookedEmitter::emit
            )
    }

    class BookActivityErrorCollector(
        private val lanbeRoBookViewModel: LanbeRoBookViewModel
    ) {
        fun collectError(throwable: Throwable) {
            val e = throwable.asNetworkError()
            lanbeRoBookViewModel.analytics.trackSubmission(
                submissionStatus = HolidayAnalyticsTracker.SubmissionStatus.ErrorStatus(
                    error = e.message ?: "error"
                ),
                isRalraTix = lanbeRoBookViewModel.isRalraTix()
            )
            // A status of -2 passes null instead of the network error's own text. Any other status
            // shows e.message.
            val message = if (e.status == -2) null else e.message
            lanbeRoBookViewModel.showErrorMessage(message)
        }
    }

    class BookActivityResultCollector(
        private val lanbeRoBookViewModel: LanbeRoBookViewModel,
        private val onBooked: () -> Unit
    ) {
        suspend fun emit(
            bookingResponse: Pair<Boolean, String?>
        ) {
            // A false first value counts as a failed booking. It is tracked with the generic text
            // "error" and shown with no specific message.
            if (!bookingResponse.first) {
                lanbeRoBookViewModel.analytics.trackSubmission(
                    submissionStatus = HolidayAnalyticsTracker.SubmissionStatus.ErrorStatus(
                        error = "error"
                    ),
                    isRalraTix = lanbeRoBookViewModel.isRalraTix()
                )
                lanbeRoBookViewModel.showErrorMessage(null)
                return
            }

            lanbeRoBookViewModel.analytics.trackSubmission(
                submissionStatus = HolidayAnalyticsTracker.SubmissionStatus.BookedStatus,
                isRalraTix = lanbeRoBookViewModel.isRalraTix()
            )
            // A null booking id in the pair is published as an empty string.
            lanbeRoBookViewModel.activityBookedEvent.emit(
                ActivityBookedEventData(bookingResponse.second.orEmpty())
            )
            lanbeRoBookViewModel.mutableUiState.value =
                lanbeRoBookViewModel.uiState.value.copy(loading = false)
            // onBooked runs last, after the booked event is emitted and loading is switched off.
            onBooked()
        }
    }
}
