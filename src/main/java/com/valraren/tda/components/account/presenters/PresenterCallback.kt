/*
 * Dispatches presenter work by callbackId when used as an RxJava Consumer. As a Function it groups
 * raw booking lists into BookingListGroups, and the id plays no part there. The ids cover
 * reloading, showing loaded groups, load errors, a completed removal and account changes, and any
 * other id dismisses the dialog.
 */
package com.valraren.tda.components.account.presenters

import app.account.di.AccountModule
import app.countdown.booking.BookingState
import app.booking3.BookingListGroups
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.viewmodels.AddNewBookingUiModel
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import app.dialog.DialogAction
import app.network.error.asNetworkError
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PresenterCallback(private val presenter: BookingListPresenter, private val callbackId: Int) : Consumer<Any?>, Function<Any, Any> {

    override fun accept(any: Any?) {
        when (callbackId) {
            0 -> presenter.loadBookings()
            1 -> presenter.onBookingsLoaded(any as BookingListGroups)
            // For load errors, statuses 298 and 299 replace the list with an auth error card and
            // an add-booking card. Other statuses show a general error only when no group card is
            // on screen, so a list already shown stays visible after a failed refresh.
            2 -> {
                val error = any as Throwable
                val errorResponse: NetworkError = error.asNetworkError()
                when (errorResponse.status) {
                    // These statuses show an auth error card instead of the error state
                    298, 299 -> {
                        val auth = AuthErrorUiModel(
                            message = presenter.stringProvider.getString(errorResponse.message ?: ""),
                            type = "error"
                        )

                        presenter.bookingItems.value = listOf<BaseViewModel>(
                            auth,
                            AddNewBookingUiModel()
                        )
                    }
                    else -> {
                        val hasTrips = presenter.bookingItems.value.orEmpty().any { it is GroupCardUiModel }
                        if (!hasTrips) {
                            presenter.viewState.value = UiState.ErrorUiState(ErrorState.GeneralError(error))
                        }
                    }
                }
            }
            3 -> {
                // Publishes the removal only when a card is selected and has a reservation code,
                // but the count drops by one either way, for example from 3 to 2.
                presenter.selectedGroupCard?.reservationCode?.let {
                    presenter.bookingEventsPublisher.accept(BookingState.RemovedBooking(it))
                }
                presenter.availableBookingsCount -= 1
            }
            4 -> {
                presenter.onBookingsLoaded(any as BookingListGroups)
            }
            // An account change reloads from the bookings source of the new account type.
            6 -> {
                // The new source stays in bookingInteractor and serves every later load.
                presenter.bookingInteractor = AccountModule.createTypedAccountRepository()
                presenter.loadBookings()
            }
            else -> {
                presenter.navigationEvents.value = DialogAction.Dialog.Dismiss
            }
        }
    }

    /**
     * Receives the raw list emitted by getBookingGroups in loadBookings and returns the grouped
     * form that is then passed to onBookingsLoaded.
     */
    override fun apply(bookingGroups: Any): Any {
        return presenter.bookingListMapper.groupBookings(bookingGroups as List<BookingGroup>)
    }
}
