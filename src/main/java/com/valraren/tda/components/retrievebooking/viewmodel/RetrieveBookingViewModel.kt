/*
 * Drives a two-step booking lookup form. The BookingReference step asks for a reference, and the
 * RetrieveBooking step loads further fields using that reference. Each step loads its fields
 * through the interactor as an Rx Single. The result goes through BookingFieldsCallback into
 * mergeFieldValues, which keeps values the user already typed and stores the current step in the
 * SavedStateHandle. onContinueClicked reads that stored step, validates the edit-text fields, and
 * then either advances or runs RetrieveBookingAction. The lazy bannerState and fieldsState restore
 * the error banner and the form from saved state on first access. Every subscription is added to
 * disposables.
 */
package com.valraren.tda.components.retrievebooking.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.auth.ui.AuthLinkNavigator
import app.auth.ui.AuthQueryBuilder
import app.scheduler.SchedulerProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleStateWithToggle
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldUiModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.validateField
import com.valraren.tda.components.auth.viewmodels.AuthErrorStateMapper
import com.valraren.tda.components.auth.viewmodels.AuthFormViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import navigation2.ReferenceCoordinator
import tracking2.AuthTracker

class RetrieveBookingViewModel(
    val schedulerProvider: SchedulerProvider,
    val stringProvider: StringProvider,
    val routeFactory: RouteNavigator,
    val retrieveSyviTor: AuthTracker,
    val retrieveBookingParamsBuilder: RetrieveBookingParamsBuilder,
    val retrieveBookingInteractor: ReferenceCoordinator,
    val authOpenLink: AuthLinkNavigator,
    val authFieldsUtils: AuthQueryBuilder,
    val savedStateHandle: SavedStateHandle,
    val authenticationErrorMapper: AuthErrorStateMapper,
    val authRepository: CrashReporter,
    val performanceTracker: PerformanceTracer
) : AuthFormViewModel() {

    /**
     * state of the whole screen
     */
    val state: SingleLiveEvent<UiState> = SingleLiveEvent()

    /**
     * screen state, restored with the last shown error banner
     */
    val bannerState by lazy {
        // A banner is set only when an ErrorState is saved under KEY_BANNER_ERROR. Otherwise state
        // is returned as it is.
        savedStateHandle.get<ErrorState>(KEY_BANNER_ERROR)
            ?.let { state.setError(it) }

        // The value is the same live event as state, so observers of bannerState and state share
        // one stream.
        state
    }

    val fieldsState by lazy {
        // Uses the saved fields, or an empty list when none are saved, together with the saved
        // step. A recreated screen therefore reloads the step it was on and reapplies the entered
        // values. The returned models are filled in asynchronously.
        applyUiState(savedStateHandle[KEY_FIELDS_LIST] ?: listOf(), getUiState())
        models
    }

    /**
     * For RetrieveBooking, uiFields must contain the booking reference field. If it is missing,
     * extractBookingReference throws before any request starts.
     */
    internal fun applyUiState(uiFields: List<BaseViewModel>, uiState: RetrieveBookingUIState) {
        when (uiState) {
            RetrieveBookingUIState.BookingReference -> {
                loadBookingFields(uiFields, true)
            }
            RetrieveBookingUIState.RetrieveBooking -> {
                // The reference is read synchronously from the current fields. The loaded fields
                // reach mergeFieldValues with kind 0, which saves RetrieveBooking as the step.
                retrieveBookingInteractor.scheduleActionLog(extractBookingReference(filterAuthEditTexts(uiFields)))
                    .logSingleErrors(authRepository)
                    .applySingleSchedulers(schedulerProvider)
                    .subscribe(BookingFieldsCallback(this, uiFields, 0))
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Full-screen loading shows only while the request runs and shouldHaveHeader is true. For
     * example, isLoading true with shouldHaveHeader false gives FullScreenLoadingState(false).
     * Results merge with kind 1, so the step is saved as BookingReference.
     */
    internal fun loadBookingFields(fields: List<BaseViewModel>, shouldHaveHeader: Boolean) {
        retrieveBookingInteractor.prepareUtilityIntent()
            .logSingleErrors(authRepository)
            .applySingleSchedulers(schedulerProvider)
            // track the data loading, show loading state while fetching data
            .trackSingleStateWithToggle(state) { isLoading: Boolean ->
                UiState.LoadingUiState(
                    LoadingState.FullScreenLoadingState(isLoading && shouldHaveHeader)
                )
            }
            .subscribe(BookingFieldsCallback(this, fields, 1))
            .let { disposables.add(it) }
    }

    /** The step the screen is on, as kept in the saved state. */
    internal val uiState: RetrieveBookingUIState
        get() = getUiState()

    /**
     * Maps the saved ordinal back to the enum: 0 is BookingReference and 1 is RetrieveBooking. A
     * missing key or an unknown ordinal such as 5 falls back to BookingReference. Reordering the
     * enum would change the meaning of saved states.
     */
    private fun getUiState(): RetrieveBookingUIState {
        val displayState: Int? = savedStateHandle[KEY_UI_STATE]
        return RetrieveBookingUIState.values()
            .firstOrNull { it.ordinal == displayState } ?: RetrieveBookingUIState.BookingReference
    }

    /**
     * Each loaded field is matched to a saved one by both id and modelType. Edit-text fields take
     * the saved value and have their validity recomputed with validateField(false). Date fields
     * take only the saved value. Unmatched fields, and fields of other types, are kept as loaded.
     * Order and membership follow nextFields, so saved fields missing from it are dropped.
     */
    internal fun mergeFieldValues(
        savedFields: List<BaseViewModel>,
        nextFields: List<BaseViewModel>,
        nextState: RetrieveBookingUIState
    ) {
        models.value = nextFields
            .map { nextField ->
                val savedField = savedFields.firstOrNull { nextField.id == it.id && nextField.modelType == it.modelType }
                when {
                    (nextField is AuthEditTextUiModel && savedField is AuthEditTextUiModel) -> {
                        nextField.copy(
                            value = savedField.value,
                            isInputValid = savedField.validateField(false)
                        )
                    }
                    (nextField is AuthDateFieldUiModel && savedField is AuthDateFieldUiModel) -> {
                        nextField.copy(
                            value = savedField.value
                        )
                    }
                    else -> nextField
                }
            }
        // The step is saved only here, after the fields arrive, so a failed load keeps the
        // previous step.
        savedStateHandle[KEY_UI_STATE] = nextState.ordinal
        state.clearState()
    }

    fun onContinueClicked() {
        // Branches on the step stored in saved state.
        when (getUiState()) {
            RetrieveBookingUIState.BookingReference -> {
                // When the form is valid, this sets the tracker context with the trimmed
                // reference, tracks the retrieve-booking intent, and loads the second step from
                // the current models.
                this.runIfAllValid(getModels()) {
                    val booking = extractBookingReference(getModels().mapNotNull { it as? AuthEditTextUiModel })
                    // booking reference and retrieveBookingCta to track the context with retrieve booking
                    retrieveSyviTor.contextData = mapOf(
                        "bookingReference" to booking,
                        "retrieveBookingCta" to "retrieve_booking"
                    )
                    retrieveSyviTor.trackEvent(AnalyticsEvents.retrieveBookingIntent)
                    applyUiState(getModels(), RetrieveBookingUIState.RetrieveBooking)
                }
            }
            RetrieveBookingUIState.RetrieveBooking -> {
                // When the form is valid, control passes to a RetrieveBookingAction built on this
                // view model.
                runIfAllValid(getModels(), RetrieveBookingAction(this))
            }
        }
    }

    /**
     * Only the AuthEditTextUiModel fields returned by filterAuthEditTexts are checked, so date
     * fields never block. If any check fails, every edit-text field, valid or not, is passed to
     * updateModelValidity with false.
     */
    private fun runIfAllValid(models: List<BaseViewModel>, functionToInvoke: () -> Unit) {
        filterAuthEditTexts(models)
            .apply {
                if (this.all { it.validateField(false) }) {
                    functionToInvoke()
                } else {
                    this
                        .forEach { updateModelValidity(it, false) }
                }
            }
    }

    /**
     * Finds the field whose id is R.id.text_field_booking_reference and returns its value trimmed,
     * so "  AB12 " gives "AB12". A value made only of spaces gives an empty string. A missing
     * field or a null value throws IllegalStateException through error().
     */
    internal fun extractBookingReference(fields: List<AuthEditTextUiModel>): String {
        fields.firstOrNull { it.id == R.id.text_field_booking_reference }?.value?.let {
            return it.trim()
        }

        error("Booking reference is missing or empty, cannot proceed with login!")
    }

    /**
     * These are the SavedStateHandle keys. Renaming one makes the state saved under the old name
     * unreachable.
     */
    companion object {
        private const val KEY_FIELDS_LIST =
            "retrieve_booking_input_fields_state"
        private const val KEY_UI_STATE =
            "retrieve_booking_ui_state"
        private const val KEY_BANNER_ERROR =
            "retrieve_booking_shown_banner"
    }
}
