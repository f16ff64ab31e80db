/*
 * Cancels the booking named by the saved-state "booking_code" entry and moves the detail screen's
 * isCancelling flag around the request. The flag is set before the call starts. On failure the
 * code tracks an error status and clears the flag with an empty error. On each emitted result it
 * tracks success, publishes a CANCELLED-tab event carrying the result message, clears the flag and
 * sends a dismiss effect.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import app.belberel.analytics.HolidayAnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import hotel.activities.events.ActivityCancelledEventData
import hotel.activities.events.LanbeRoEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun HotelActivityDetailViewModel.cancelHotelActivityCoroutine(): Job = viewModelScope.launch {
    uiStateFlow.update {
        getUiState().value.copy(
            isCancelling = true
        )
    }
    // When the key is absent, the empty string from orEmpty is still passed to cancelActivity.
    val bookingCode = savedStateHandle.get<String>("booking_code").orEmpty()
    // flowOn moves only the upstream request onto the IO dispatcher, and catch sees only upstream
    // failures, so an exception thrown inside the collectLatest block is not handled here.
    activityInteractor.cancelActivity(bookingCode)
        .flowOn(dispatcherProvider.ioDispatcher())
        .catch {
            analytics.trackCancellation(
                HolidayAnalyticsTracker.CancellationStatus.CancellationErrorStatus
            )
            uiStateFlow.update {
                getUiState().value.copy(
                    isCancelling = false,
                    errorState = ErrorState.EmptyError()
                )
            }
        }.collectLatest {
            analytics.trackCancellation(
                HolidayAnalyticsTracker.CancellationStatus.SuccessStatus
            )
            // The message falls back to an empty string when either the emitted value or its
            // message is null.
            activityCancelledEventPublisher.emit(ActivityCancelledEventData(
                HotelManageActivityTab.CANCELLED, message = it?.message.orEmpty()
            ))
            uiStateFlow.update {
                getUiState().value.copy(
                    isCancelling = false
                )
            }
            // trySend does not suspend, so if the channel cannot take the effect right now, the
            // dismiss is dropped rather than queued.
            eventChannel.trySend(LanbeRoEffect.Dismiss)
        }
}
