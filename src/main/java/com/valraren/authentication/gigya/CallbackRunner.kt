/*
 * Performs one fixed completion step on an untyped receiver, where the integer caseId chosen at
 * construction decides both which type the receiver is cast to and what is done with it. run reads
 * no other state: each branch casts receiver with an unchecked cast, then updates that object's
 * state holder, publishes an event, clears stored data or schedules work. A caseId that does not
 * match its receiver's type fails with a cast error when run is called, not at construction.
 * Values from 0 to 28 have their own branches, and every other value, negative ones included,
 * falls through to the pickup search reset.
 */
package com.valraren.authentication.gigya

import app.accommodation.AccommodationConfirmationRepositoryImpl
import app.dispatch4.EmergencyContactViewModel
import actions.CheckedAction
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.countdown.booking.BookingState
import app.countdown.booking.CountdownComponents
import booking.details.BookingDetailsViewModel
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.presenters.ChangePasswordViewModel
import com.valraren.tda.components.account.norbetia.viewmodels.ManageNorbeTiaViewModel
import com.valraren.tda.components.account.norbetia.viewmodels.NorbeTiaEditViewModel
import com.valraren.tda.components.account.viewmodels.EditProfileViewModel
import com.valraren.tda.components.accommodation.confirmation.viewmodels.AccommodationConfirmationViewModel
import com.valraren.tda.components.accommodation.confirmation.viewmodels.ConfirmationState
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitViewModel
import com.valraren.tda.components.devoptions.drataza.viewmodel.DrataZaViewModel
import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel
import com.valraren.tda.components.excursions.viewmodels.confirmation.ConfirmationViewState
import com.valraren.tda.components.excursions.viewmodels.confirmation.ExcursionConfirmationViewModel
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.flight.menu.imagedownload.ValmeLioImageDownloadWorker
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepositoryImpl
import com.valraren.tda.components.jalbelia.flights.viewmodels.BraneRixStopoverViewModel
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.components.languagepicker.viewmodel.LanguagePickerViewModel
import com.valraren.tda.components.messages.guideonline.GuideOnlineManager
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.account.AccountStatus
import com.valraren.tda.core.BaseApplication
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import valmelio.ValmeLioDownloadScheduler
import app.iab.BraneRixViewModel
import app.branerix.viewmodel.LuggageViewModel
import app.pickups.PickupsSearchViewModel
import profileedit.postTransientState
import app.recentlyviewed3.RecentlyViewedRepository
import auth.resetpassword.ForgotPasswordPresenter
import auth.resetpassword.ForgotPasswordState
import search.tabs.SearchTabsGate

/**
 * Runs one of several completion actions against [receiver], selected by [caseId].
 */
class CallbackRunner(val receiver: Any?, val caseId: Int) : CheckedAction {
    /**
     * Exactly one branch runs per call and nothing is remembered between calls, so calling run
     * twice repeats the side effects.
     */
    override fun run() {
        when (caseId) {
            // Logs out unconditionally, unlike logoutIfLoggedIn, which checks isLoggedIn first.
            0 -> (receiver as GigyaAuthClient).gigya.logout()
            1 -> (receiver as TdaApplication).stateRelay.accept(true)
            2 -> (receiver as CountdownComponents).widgetUpdater.broadcastBookingChanged()
            3 -> (receiver as AccommodationConfirmationRepositoryImpl).accommodationDao.deleteAll()
            // Tracking runs before the state reset: contextData is set first so that it is in
            // place when the accommodationBooked event is tracked, and only then is the screen
            // state returned to IdleState.
            4 -> {
                val viewModel = receiver as AccommodationConfirmationViewModel
                val analytics = viewModel.analyticsTracker
                analytics.contextData = mapOf("submissionStatus" to "booked")
                analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accommodationBooked)
                viewModel.stateLiveData.value = ConfirmationState.IdleState
            }
            // State is reset to IdleState before the confirmation message is shown and the back
            // navigation runs, in that order.
            5 -> {
                val viewModel = receiver as ChangePasswordViewModel
                viewModel.state.value = ChangePasswordViewModel.ChangePasswordState.IdleState
                viewModel.snackbarPublisher.showMessage(R.string.customer_account_password_change_message)
                viewModel.routeNavigator.goBack()
            }
            6 -> {
                (receiver as ManageNorbeTiaViewModel).state.value = UiState.ContentUiState
            }
            7 -> {
                // The add form closes on the idle state (AddNorbeTiaFragment's onDismiss).
                (receiver as NorbeTiaEditViewModel).state.value = UiState.InitialUiState
            }
            // The receiver is cast to a nullable function, so a null receiver does nothing here
            // instead of failing; the function's return value is discarded.
            8 -> (receiver as Function0<*>?)?.invoke()
            // Publishes AccountStatus.Active to profile listeners, then posts ContentUiState as a
            // transient event through postTransientState.
            9 -> {
                val viewModel = receiver as EditProfileViewModel
                viewModel.profileEventsPublisher.publish(AccountStatus.Active)
                viewModel.events.postTransientState(UiState.ContentUiState)
            }
            10 -> {
                // Same publish step as case 9, followed by a plain state post rather than a
                // transient event.
                val viewModel = receiver as EmergencyContactViewModel
                viewModel.profileEventsPublisher.publish(AccountStatus.Active)
                // The idle state closes the edit form (EmergencyContactObserver's dismiss case).
                viewModel.postState(UiState.InitialUiState)
            }
            11 -> {
                // The form is reset and the toast message shown before the state is posted.
                val presenter = receiver as ForgotPasswordPresenter
                presenter.resetForm()
                presenter.snackbarPublisher.showMessage(R.string.customer_account_forgot_password_toast_message)
                // The fragment dismisses itself when this state is rendered.
                presenter.postState(ForgotPasswordState.ResetFailedState)
            }
            12 -> (receiver as SearchTabsGate).shortlistRepository.shortlistHolidayDao.deleteAll()
            13 -> (receiver as ComplaintsSubmitViewModel).showSuccess()
            14 -> {
                val viewModel = receiver as DrataZaViewModel
                // The saved result is shown first, then the loading indicator is hidden.
                viewModel.showAddBookingResult(true)
                viewModel.routeFactory.setLoadingVisible(false)
            }
            15 -> {
                // The cancel_booking tracking call comes before navigation; the cancellation route
                // receives the view model's orderUuid and excursionId together with an empty list.
                val viewModel = receiver as BookingDetailsViewModel
                viewModel.excursionMapper.trackExcursionDetails("cancel_booking")
                viewModel.router.openBookedExcursionCancellation(viewModel.orderUuid, viewModel.excursionId, emptyList())
            }
            16 -> {
                (receiver as ExcursionPickerViewModel).pickerUiState.value = ExcursionPickerUIState.DismissUiState
            }
            17 -> {
                (receiver as ExcursionConfirmationViewModel).viewState.value = ConfirmationViewState.ConfirmationSuccessState
            }
            // Replaces the whole search list with a single Loading(false) item, dropping any items
            // shown before.
            18 -> {
                (receiver as ExcursionSearchViewModel).searchItems.value =
                    listOf(ExcursionSearchViewModel.SearchItem.Loading(false))
            }
            19 -> {
                (receiver as FiltersViewModel).state.value = FiltersViewModel.ViewState.Loaded
            }
            20 -> {
                // Cancels all work carrying the download tag before enqueueing, so the new request
                // is the only tagged download left; the same tag is added to the request so a
                // later run cancels it in turn.
                val scheduler = receiver as ValmeLioDownloadScheduler
                scheduler.workManager.cancelAllWorkByTag("in_flight_menu_download_tag")
                // The worker receives the reservation code of the session's current booking as
                // input data; the session is read at scheduling time, so a later booking change
                // needs another run.
                val request = OneTimeWorkRequestBuilder<ValmeLioImageDownloadWorker>()
                    .setInputData(
                        workDataOf(
                            "in_flight_menu_reservation_code" to scheduler.authRepository.getSession().currentBooking.reservationCode
                        )
                    )
                    .addTag("in_flight_menu_download_tag")
                    .build()
                scheduler.workManager.enqueue(request)
            }
            21 -> (receiver as ValmeLioImageRepositoryImpl).documentStorage.deleteFolder("/Exemplar_flight_menu")
            // A saved flight change closes the flights dialog (the initial state is its dismiss).
            22 -> {
                (receiver as BraneRixStopoverViewModel).state.value = UiState.InitialUiState
            }
            // Uses postValue, like case 25, instead of assigning value as most other branches do.
            23 -> (receiver as LuggageViewModel).viewState.postValue(UiState.ContentUiState)
            24 -> {
                // Removes the current selection from the DAO first, then empties the whole cache,
                // not only entries tied to that selection.
                val repository = receiver as BraneRixRepository
                repository.dao.deleteCurrentSelection()
                repository.cacheManager.evictAll()
            }
            // A saved change closes the option dialog (the initial state is its dismiss).
            25 -> (receiver as BraneRixViewModel).stateLiveData.postValue(UiState.InitialUiState)
            26 -> {
                val viewModel = receiver as LanguagePickerViewModel
                // The locale is looked up by selectedPosition in supportedLocales, so a position
                // outside that list fails here before any preference is written.
                val locale = viewModel.localeConfig.supportedLocales()[viewModel.selectedPosition()]
                val preferences = viewModel.preferences
                // Stored where the launcher and LocaleProvider read the language, not in the
                // country's slot.
                preferences.deviceId = viewModel.localeConfig.toLocaleTag(locale)
                viewModel.localeConfig.setLocale(locale)
                // The !! makes this throw if BaseApplication.instance is still null; by then the
                // preference and the locale have already been changed.
                BaseApplication.instance!!.onLocaleChanged()
                viewModel.interactor.cacheManager.evictAll()
                // Reads back the value just stored, so the language analytics event reports the
                // tag toLocaleTag produced for the picked locale.
                val confirmedLanguage = viewModel.preferences.deviceId
                val analytics = viewModel.interactor.mainDao
                analytics.extraData = mapOf("language" to confirmedLanguage)
                analytics.trackEvent(AnalyticsEvents.languageConfirmation)
                // When isEnabled, only a BookingState.InitialState event is published; otherwise
                // the session is removed, navigation continues, and the state becomes
                // ContentUiState.
                if (viewModel.isEnabled) {
                    viewModel.bookingEventsPublisher.accept(BookingState.InitialState)
                } else {
                    viewModel.preferences.removeSession()
                    // Continue to the pending deep link, or to the home screen when there is none
                    viewModel.uri?.let { viewModel.routeFactory.openUri(it) } ?: viewModel.routeFactory.openHome()
                    viewModel.state.value = UiState.ContentUiState
                }
            }
            27 -> (receiver as GuideOnlineManager).statusRelay.accept(true)
            28 -> (receiver as RecentlyViewedRepository).recentlyViewedPrideVoDao.clearRecentHolidays()
            // An empty query resets the pickup search, so the tabs show again.
            else -> (receiver as PickupsSearchViewModel).queryRelay.accept("")
        }
    }
}
