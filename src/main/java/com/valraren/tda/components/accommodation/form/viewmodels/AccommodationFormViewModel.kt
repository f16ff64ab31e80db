/*
 * Keeps the accommodation search form's screen state in one state flow. The flow starts as
 * Loading, becomes Display each time the interactor's field flow emits a list, and becomes a
 * retryable Error when any launched coroutine fails. The field load starts only when
 * lazyUiStateFlow is first read. Clicks open a picker through an internal URI, clear the search,
 * or run the search check, which either opens results or marks fields. Each coroutine gets its own
 * exception handler, whose retry calls the method that launched it.
 */
package com.valraren.tda.components.accommodation.form.viewmodels

import accommodation.form.repository.AccommodationFormPicks
import analytics4.AnalyticsEvent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.accommodation.form.interactor.AccommodationFormInteractor
import com.valraren.tda.components.accommodation.form.models.ui.AccommodationFormUiState
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import com.valraren.tda.components.accommodation.form.ui.UiStateMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import launcher.SearchResultsLauncher

class AccommodationFormViewModel(
    private val interactor: AccommodationFormInteractor,
    private val reducer: UiStateMapper,
    private val resultsLauncher: SearchResultsLauncher,
    internal val analytics: AnalyticsEvent,
    private val crashlyticsHandler: CrashReporter,
    private val routeFactory: RouteNavigator,
    private val stringProvider: StringProvider,
) : ViewModel() {

    /**
     * Private, so outside code reads it only through lazyUiStateFlow. Only DisplayEmitter,
     * onClickSearch and ExceptionHandler write to it.
     */
    private val uiState: MutableStateFlow<AccommodationFormUiState> =
        MutableStateFlow(AccommodationFormUiState.Loading)

    // Loading of the form starts the first time the state flow is requested.
    val lazyUiStateFlow: Lazy<StateFlow<AccommodationFormUiState>> = lazy {
        // Kotlin's default lazy is synchronized, so initForm runs once even if several threads
        // read the value at the same time.
        initForm()
        uiState.asStateFlow()
    }

    /**
     * A new handler is built for each launch. Retry reruns the whole entry method, so a failed
     * initForm starts a fresh collection of the field flow.
     */
    private fun createErrorHandler(retryAction: () -> Unit) = ExceptionHandler(
        analytics = analytics,
        logger = crashlyticsHandler.errorLogger,
        viewModel = this,
        retryAction = retryAction,
    )

    fun onClearSearch() {
        // On failure the state becomes Error even if the form was showing, and retry calls
        // onClearSearch again.
        viewModelScope.launch(createErrorHandler(::onClearSearch)) {
            interactor.clearSearch()
        }
    }

    /**
     * The app's place, date range and passengers pickers, opened for this form (the link's form
     * parameter): each stores what is picked in the stored form.
     */
    fun onClickDestination() = openPicker(R.string.module_config_excursion_search_destination_picker)

    fun onClickTimePeriod() = openPicker(R.string.module_config_excursion_search_date_picker)

    fun onClickTimePax() = openPicker(R.string.module_config_name_flight_search_passengers)

    private fun openPicker(@StringRes route: Int) = routeFactory.openInternalUri(
        Uri.Builder().scheme(stringProvider.getString(R.string.app_config_scheme)).authority(stringProvider.getString(route))
            .appendQueryParameter(AccommodationFormPicks.FORM, AccommodationFormPicks.ACCOMMODATION).build()
    )

    fun onClickSearch() {
        // Acts only while Display is shown, so clicks during Loading or Error are ignored. The
        // captured display is the state at click time, and the copy below is built from it.
        when (val display = uiState.value) {
            is AccommodationFormUiState.Display -> {
                viewModelScope.launch(createErrorHandler(::onClickSearch)) {
                    // When reset returns true the results open. When it returns false, the current
                    // field states go through highlightStates and the result is shown instead.
                    if (interactor.reset()) {
                        resultsLauncher.openResults()
                    } else {
                        val searchButtonState =
                            reducer.highlightStates(display.uiStates)
                        uiState.value = display.copy(uiStates = searchButtonState)
                    }
                }
            }

            else -> {}
        }
    }

    internal fun initForm() {
        // The collection lives in viewModelScope until the view model is cleared, and each list
        // the flow emits becomes a new Display.
        viewModelScope.launch(createErrorHandler(::initForm)) {
            interactor.getAccommodationSearchFormFields()
                .collect(DisplayEmitter(viewModel = this@AccommodationFormViewModel))
        }
    }

    private class RetryAction(private val action: () -> Unit) : () -> Unit {
        override fun invoke() = action.invoke()
    }

    private class DisplayEmitter(
        private val viewModel: AccommodationFormViewModel
    ) : FlowCollector<List<InternalUiState>> {
        override suspend fun emit(value: List<InternalUiState>) {
            // Each list replaces the whole state, including an Error or a marked Display set
            // earlier.
            viewModel.uiState.value = AccommodationFormUiState.Display(value)
        }
    }

    private class ExceptionHandler(
        private val analytics: AnalyticsHelper?,
        private val logger: (Throwable, String) -> Unit,
        private val viewModel: AccommodationFormViewModel,
        private val retryAction: () -> Unit,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Called for an uncaught exception in a coroutine launched with this handler, but not for
         * cancellation. The error is logged through the logger, then the screen is replaced by a
         * retryable Error.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            analytics?.logError(logger, exception)
            viewModel.uiState.value = AccommodationFormUiState.Error(
                ErrorState.RetryableError(RetryAction(retryAction)),
            )
        }
    }

}
