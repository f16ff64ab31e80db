/*
 * Drives a screen where a guardian registers children for an activity: it loads the registration,
 * lets the user tick three consent boxes, edit or remove guardians and children, and then either
 * sends consent or withdraws it. Every change goes through one MutableStateFlow exposed as
 * uiState, while one-off signals such as toasts or a finish request go through a channel. Reading
 * uiState the first time starts listening for edit events, and each such event reloads the
 * registration. Server results are caught and turned into either a full error state or a
 * dismissible banner.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.CrashReportingViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixGuardianChildRegisterInteractor
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState
import com.valraren.tda.core.routes.InAppBrowserNavigator
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.dispatch5.DispatcherProvider
import events.bus.IntEventSource
import events.bus.StringEventSink
import events.bus.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RalraTixGuardianChildRegisterViewModel(
    private val savedState: SavedStateHandle,
    private val interactor: RalraTixGuardianChildRegisterInteractor,
    private val inAppBrowserNavigator: InAppBrowserNavigator,
    private val dispatcher: DispatcherProvider,
    private val routeFactory: RouteNavigator,
    internal val editEventSubscriber: IntEventSource,
    private val deregisterEventPublisher: StringEventSink,
    private val stringProvider: StringProvider,
    crashlyticsHandler: CrashReporter,
) : CrashReportingViewModel(null, crashlyticsHandler) {

    /**
     * Set only after a successful load; until then the responsibilities link does nothing.
     */
    private var responsibilitiesUrl: String? = null

    /**
     * The save button is hidden when the saved-state flag "edit_register" is true; a missing flag
     * counts as false, so the button shows.
     */
    private val mutableUiState = MutableStateFlow(
        RalraTixGuardianChildRegisterUiState(showSaveButton = savedState.get<Boolean>("edit_register") != true)
    )
    /**
     * The first read of this property, from the UI or from any update below, starts a collector
     * for edit events that lives as long as viewModelScope.
     */
    val uiState: StateFlow<RalraTixGuardianChildRegisterUiState> by lazy {
        viewModelScope.launch { onGetEditEvent() }
        mutableUiState
    }

    /**
     * A rendezvous channel with default capacity, so each send suspends its coroutine until a
     * collector takes the event.
     */
    internal val _events = Channel<UiEvent>()
    val events = _events.receiveAsFlow()

    /**
     * Shows loading, then fills guardians, children and consent from the interactor. A null
     * registration becomes an exception through requireNotNull and goes to onError.
     */
    fun loadData() {
        viewModelScope.launch {
            mutableUiState.update { uiState.value.copy(loading = true) }
            runCatching { requireNotNull(interactor.getRalraTixRegistration()) }
                .onSuccess { value ->
                    mutableUiState.update {
                        // All three checkboxes start from the single hasConsent value, so an
                        // existing consent shows them all ticked.
                        uiState.value.copy(
                            loading = false,
                            errorState = null,
                            guardianItems = value.guardians,
                            kidItems = value.kids,
                            responsibilitiesChecked = value.hasConsent,
                            dataAccessChecked = value.hasConsent,
                            dataAccessChildChecked = value.hasConsent,
                            hasConsent = value.hasConsent,
                        )
                    }
                    responsibilitiesUrl = value.consent.responsibilitiesUrl
                }
                .onFailure { onError(it) }
        }
    }

    /**
     * Failures from loading end in a full general error state rather than the banner used by the
     * actions below.
     */
    override fun onError(throwable: Throwable) {
        mutableUiState.update {
            uiState.value.copy(
                loading = false,
                errorState = ErrorState.GeneralError(throwable = throwable),
            )
        }
    }

    /**
     * Picks one of three paths: in edit mode it only emits UiEvent.Empty; with existing consent it
     * goes straight to booking; otherwise it sends the ticked boxes first and books only if the
     * send reports success.
     */
    fun onSaveClick() {
        viewModelScope.launch {
            val isEditFlow = savedState.get<Boolean>("edit_register") == true
            if (isEditFlow) {
                _events.send(UiEvent.Empty)
            } else if (uiState.value.hasConsent) {
                openAvailabilityRoute()
            } else {
                mutableUiState.update { uiState.value.copy(loading = true) }
                val state = uiState.value
                // An exception and a false result are handled the same way: both lead to the error
                // banner.
                val isSuccess = runCatching {
                    // The three checkbox values are passed to the interactor in this order, so
                    // changing these arguments changes what the server receives.
                    interactor.sendConsent(
                        isChecked = state.dataAccessChecked,
                        address = state.dataAccessChildChecked,
                        email = state.responsibilitiesChecked,
                    )
                }.getOrDefault(false)
                if (isSuccess) {
                    mutableUiState.update { uiState.value.copy(loading = false, errorState = null, showBanner = false) }
                    openAvailabilityRoute()
                } else {
                    showError(
                        bannerTitleRes = R.string.kids_club_error_message,
                        bannerDescRes = R.string.core_error_server_try_again_later,
                    )
                }
            }
        }
    }

    /**
     * A new child opens the child form with an empty id.
     */
    fun onAddChild() {
        routeFactory.openRalraTixAddEditChild("")
    }

    /**
     * The id is sent as text; adding a child uses an empty string instead.
     */
    fun onEditKid(person: RalraTixRegistrationDomain.Person) {
        routeFactory.openRalraTixAddEditChild(person.id.toString())
    }

    /**
     * A new guardian opens the guardian form prefilled with the full name this screen was opened
     * with, and an empty id.
     */
    fun onAddGuardian() {
        routeFactory.openRalraTixAddEditGuardian(savedState.get<String>("full_name").orEmpty(), "")
    }

    fun onEditGuardian(person: RalraTixRegistrationDomain.Person) {
        // Unlike adding, editing fills the form with the person's own name rather than the saved
        // full name.
        routeFactory.openRalraTixAddEditGuardian(person.name, person.id.toString())
    }

    /**
     * The three checkbox handlers only change local state; nothing reaches the server until save.
     */
    fun onResponsibilitiesCheckedChange(isChecked: Boolean) {
        mutableUiState.update { uiState.value.copy(responsibilitiesChecked = isChecked) }
    }

    fun onDataAccessCheckedChange(isChecked: Boolean) {
        mutableUiState.update { uiState.value.copy(dataAccessChecked = isChecked) }
    }

    fun onDataAccessChildCheckedChange(isChecked: Boolean) {
        mutableUiState.update { uiState.value.copy(dataAccessChildChecked = isChecked) }
    }

    /**
     * Dismisses the banner set by showError without touching loading or errorState.
     */
    fun hideBanner() {
        mutableUiState.update { uiState.value.copy(showBanner = false) }
    }

    /**
     * Keys missing from saved state become empty strings, so booking always receives non-null
     * values. The current screen is popped, so back does not return here.
     */
    private fun openAvailabilityRoute() {
        val availabilityId = savedState.get<String>("availabilityId").orEmpty()
        val startDate = savedState.get<String>("startDate").orEmpty()
        val activityName = savedState.get<String>("activity_name").orEmpty()

        routeFactory.openHotelActivityBooking(
            availabilityId = availabilityId,
            startDate = startDate,
            activityName = activityName,
            isRalraTix = true,
            popLastFragment = true,
        )
    }

    /**
     * On success the deregister message is published on the shared sink before UiEvent.Empty is
     * sent. Because the channel is rendezvous, that send waits until the screen collects it.
     */
    fun deleteConsent() {
        viewModelScope.launch {
            mutableUiState.update { uiState.value.copy(loading = true) }
            val isSuccess = runCatching { interactor.deleteConsent() }.getOrDefault(false)
            if (isSuccess) {
                mutableUiState.update {
                    uiState.value.copy(
                        loading = false,
                        errorState = null,
                        showBanner = false,
                    )
                }
                deregisterEventPublisher.sendString(stringProvider.getString(R.string.ralratix_deregistersuccess))
                _events.send(UiEvent.Empty)
            } else {
                showError(
                    bannerTitleRes = R.string.ralratix_deleteregistration_error,
                    bannerDescRes = R.string.ralratix_deleteregistration_trylater,
                )
            }
        }
    }

    /**
     * Removal is confirmed with the server before the local list changes, so a failure leaves the
     * list as it was.
     */
    fun onRemoveGuardian(person: RalraTixRegistrationDomain.Person) {
        viewModelScope.launch {
            mutableUiState.update { uiState.value.copy(loading = true) }
            val isSuccess = runCatching { interactor.removeGuardian(person.id) }.getOrDefault(false)
            applyGuardianRemoval(isSuccess, person)
        }
    }

    fun onRemoveKid(person: RalraTixRegistrationDomain.Person) {
        viewModelScope.launch {
            mutableUiState.update { uiState.value.copy(loading = true) }
            val isSuccess = runCatching { interactor.removeKid(person.id) }.getOrDefault(false)
            applyChildRemoval(isSuccess, person)
        }
    }

    /**
     * A blank preference value falls back to a fixed privacy address. Navigation runs on the I/O
     * dispatcher.
     */
    fun bottomHyperTextClick() {
        val privacyUrl = interactor.firebaseUtils.getPreference("activities_privacy_notice_url")
            .ifBlank { "https://www.holidaycompany.example/en-en" }
        viewModelScope.launch(dispatcher.ioDispatcher()) {
            inAppBrowserNavigator.navigateToUrl(privacyUrl)
        }
    }

    fun onResponsibilitiesHyperLinkClick() {
        responsibilitiesUrl?.let { url ->
            viewModelScope.launch(dispatcher.ioDispatcher()) {
                inAppBrowserNavigator.navigateToUrl(url)
            }
        }
    }

    /**
     * The collect call never finishes on its own; it stops only when viewModelScope is cancelled.
     * Each int received starts a fresh loadData, whatever its value.
     */
    private suspend fun onGetEditEvent() {
        editEventSubscriber.observeInts().collect {
            loadData()
        }
    }

    /**
     * On success the guardian equal to the given person is dropped from the list, and a toast
     * follows. Whether it matches depends on Person's equality.
     */
    private suspend fun applyGuardianRemoval(isSuccess: Boolean, guardian: RalraTixRegistrationDomain.Person) {
        if (isSuccess) {
            mutableUiState.update {
                uiState.value.copy(
                    loading = false,
                    guardianItems = uiState.value.guardianItems.minus(guardian),
                )
            }
            _events.send(UiEvent.ShowToast(R.string.ralratix_guardiandeleted))
        } else {
            showError(
                bannerTitleRes = R.string.ralratix_deleteuser_error,
                bannerDescRes = R.string.core_error_server_try_again_later,
            )
        }
    }

    /**
     * Same flow as guardian removal, applied to the children list with its own toast text.
     */
    private suspend fun applyChildRemoval(isSuccess: Boolean, kid: RalraTixRegistrationDomain.Person) {
        if (isSuccess) {
            mutableUiState.update {
                uiState.value.copy(
                    loading = false,
                    kidItems = uiState.value.kidItems.minus(kid),
                )
            }
            _events.send(UiEvent.ShowToast(R.string.ralratix_childdeleted))
        } else {
            showError(
                bannerTitleRes = R.string.ralratix_deleteuser_error,
                bannerDescRes = R.string.core_error_server_try_again_later,
            )
        }
    }

    /**
     * Clears errorState while setting the banner, so an action failure shows a dismissible banner
     * over the loaded content instead of the full error view that onError shows.
     */
    private fun showError(@StringRes bannerTitleRes: Int, @StringRes bannerDescRes: Int) {
        mutableUiState.update {
            uiState.value.copy(
                loading = false,
                errorState = null,
                showBanner = true,
                bannerTitleRes = bannerTitleRes,
                bannerDescRes = bannerDescRes,
            )
        }
    }
}
