/*
 * Applies booking-load progress to the owner's UI state, with caseId choosing the step. Cases 0
 * and 1 show full-screen loading. Case 2 takes a (Booking, reservation code) pair and publishes
 * the lead passenger's details before showing content. Any other value shows a retryable error.
 */
package com.valraren.tda.components.complaints.viewmodels

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import functions.ActionConsumer

class ComplaintsStateConsumer(private val owner: ComplaintsViewModel, private val caseId: Int) :
    ActionConsumer<Any> {
    override fun accept(value: Any?) {
        when (caseId) {
            0, 1 -> {
                (owner.setState(state = UiState.LoadingUiState(loadingState = LoadingState.FullScreenLoadingState(isLoading = true))))
            }
            2 -> {
                // value must be a Pair whose first element is a Booking and whose second is a
                // String; the casts throw otherwise.
                val booking = (value as Pair<*, *>).first as Booking
                val reservationCode = value.second as String
                // Only the first passenger is used. With no passengers, userInfoEvent is left
                // unchanged but content is still shown, and missing names become empty strings.
                booking.passengers?.firstOrNull()?.let { leadPassenger ->
                    owner.userInfoEvent.value = ComplaintsUserInfo(
                        reservationCode = reservationCode,
                        departureDate = booking.startDate,
                        firstName = leadPassenger.firstName.orEmpty(),
                        surname = leadPassenger.surname.orEmpty()
                    )
                }
                owner.setState(state = UiState.ContentUiState)
            }
            else -> {
                owner.setState(state = UiState.ErrorUiState(errorState = ErrorState.RetryableError(retryAction = RefreshUploadsAction(owner))))
            }
        }
    }
}
