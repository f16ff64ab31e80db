/*
 * Drives the excursion ticket-selection screen. It reads the excursion id from saved state, loads
 * available tickets through the interactor, and exposes one TicketSelectionUIModel flow that each
 * action updates by copying the current value. The first read of uiState starts the ticket load,
 * so any method that reads uiState.value can also start it. Submitting checks for a positive
 * ticket total and asks for confirmation when only child tickets are picked. It then submits,
 * records analytics and navigates to the summary, while failures show as an error state or a
 * snackbar.
 */
package com.valraren.tda.components.meltemex.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.meltemex.helpers.ChildPassengerMatcher
import com.valraren.tda.components.meltemex.interactor.TicketSelectionInteractor
import com.valraren.tda.components.meltemex.models.ConfirmationNeeded
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.components.meltemex.models.SnackbarModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.auth.CrashlyticsReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pelsavan.PelsaVan
import excursions.navigation.ExcursionActionHandler
import excursions.navigation.MeltemexSummaryNavigationAction
import app.viewmodel.DisposableViewModel

@StabilityInferred(parameters = 0)
internal class ExcursionTicketsSelectionViewModel(
    private val interactor: TicketSelectionInteractor,
    internal val analytics: PelsaVan,
    private val meltemexProductMatcher: ChildPassengerMatcher,
    crashReporter: CrashReporter,
    private val navigationHandler: ExcursionActionHandler,
    private val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    /**
     * Read lazily from the saved-state key, so a missing value throws IllegalArgumentException on
     * first use, not at construction.
     */
    private val fragmentExtras: ExcursionsFragmentExtras by lazy {
        requireNotNull(savedStateHandle.get<ExcursionsFragmentExtras>("fragment_extras")) {
            "Cannot launch Ticket Selection without mandatory fragment extras in Meltemex tickets selection screen"
        }
    }

    /**
     * Also lazy, so a null excursionId fails only when a load, price or submit call first needs
     * it.
     */
    private val meltemexId by lazy {
        requireNotNull(fragmentExtras.excursionId) { "Cannot launch Ticket Selection without mandatory MeltemexId" }
    }

    /**
     * Starts in the loading state; uiState exposes this flow and every mutator writes to it.
     */
    internal val ticketSelectionFlow = MutableStateFlow(TicketSelectionUIModel(isLoading = true))

    /**
     * The lazy initializer calls loadAvailableTickets before returning the flow, so the load runs
     * once, on the first read.
     */
    val uiState: StateFlow<TicketSelectionUIModel> by lazy {
        loadAvailableTickets()
        ticketSelectionFlow
    }

    /**
     * Turns exceptions that escape coroutines launched with it into the status error.
     */
    private val exceptionHandler = TicketsExceptionHandler(
        (crashReporter as CrashlyticsReporter).errorLogger,
        this@ExcursionTicketsSelectionViewModel
    )

    fun loadAvailableTickets() {
        viewModelScope.launch(exceptionHandler) {
            runCatching {
                interactor.fetchAvailableTicketsFor(meltemexId)
            }.onSuccess {
                setLoading(loading = false)
                ticketSelectionFlow.emit(it)
            }.onFailure {
                showMinBuyError()
            }
        }
    }

    fun validateSelectedTickets(ticketsSelection: List<ProductUIModel>) {
        // A zero total, such as every product at 0 tickets, skips submission and shows the min-buy
        // snackbar.
        if (ticketsSelection.sumOf { it.numberOfTickets } > 0) {
            // Only child tickets chosen: ask the user to confirm before submitting
            val isOnlyChildTicketSelected =
                ticketsSelection.filter {
                    // True when non-child holder codes sum to at most 0 and child codes to more
                    // than 0: 0 adults and 2 children gives true, while 1 adult and 2 children
                    // gives false.
                    !meltemexProductMatcher.matchesChildPattern(it.holderCode)
                }.sumOf { it.numberOfTickets } <= 0 &&
                    ticketsSelection.filter {
                        meltemexProductMatcher.matchesChildPattern(it.holderCode)
                    }.sumOf { it.numberOfTickets } > 0
            if (isOnlyChildTicketSelected) {
                // Submission waits until the dialog's submitSelection callback runs, and that
                // callback holds this selection list.
                ticketSelectionFlow.value = uiState.value.copy(
                    confirmationDialog = ConfirmationNeeded(
                        confirmationMessage = R.string.excursions_child_only_warning_text,
                        submitSelection = {
                            viewModelScope.launch(exceptionHandler) {
                                submitSelectedTickets(meltemexId, ticketsSelection)
                            }
                        }
                    )
                )
            } else {
                viewModelScope.launch(exceptionHandler) {
                    submitSelectedTickets(meltemexId, ticketsSelection)
                }
            }
        } else {
            showMinBuySnackbar()
        }
    }

    /**
     * Launched without the exception handler, so an interactor failure is caught only by
     * runCatching and shown as a default error.
     */
    fun calculateTotalPrice(selectedProducts: List<ProductUIModel>) {
        viewModelScope.launch {
            runCatching {
                interactor.calculateTotalPrice(meltemexId, selectedProducts)
            }.also { result ->
                if (result.isSuccess) {
                    result.getOrThrow().also {
                        ticketSelectionFlow.emit(
                            uiState.value.copy(
                                totalPrice = it
                            )
                        )
                    }
                }
                if (result.isFailure) {
                    ticketSelectionFlow.emit(
                        uiState.value.copy(
                            errorState = ErrorState.DefaultError(R.string.excursions_minBuy_error_subtitle)
                        )
                    )
                }
            }
        }
    }

    /**
     * Removes only the snackbar and keeps errorState and the dialog.
     */
    fun clearMessages() {
        ticketSelectionFlow.value = uiState.value.copy(
            snackbarModel = null
        )
    }

    fun showMinBuySnackbar() {
        ticketSelectionFlow.value = uiState.value.copy(
            snackbarModel = SnackbarModel(R.string.excursions_minBuy_error_subtitle)
        )
    }

    private fun showMinBuyError() {
        // Also clears loading so the failure state is not still marked as loading.
        ticketSelectionFlow.value = uiState.value.copy(
            errorState = ErrorState.StatusError(R.string.excursions_minBuy_error_title),
            isLoading = false
        )
    }

    private suspend fun submitSelectedTickets(
        meltemexId: String,
        selectedProducts: List<ProductUIModel>
    ) {
        // Clearing the snackbar first keeps an earlier min-buy message from showing during the new
        // request.
        clearMessages()
        setLoading(loading = true)
        runCatching {
            interactor.submitTicketSelection(meltemexId, selectedProducts)
        }.also {
            if (it.isSuccess) {
                setLoading(loading = false)
                // Ticket counts are joined in list order, so products with 2, 1 and 0 tickets give
                // "2/1/0".
                analytics.contextData = mapOf("meltemexPassengerCohorts" to selectedProducts.map { product -> product.numberOfTickets }
                    .joinToString("/"))
                analytics.trackEvent(AnalyticsEvents.meltemexSummaryBook)
                // Passes the same extras this screen was opened with on to the summary.
                navigationHandler.handleAction(
                    MeltemexSummaryNavigationAction(
                        fragmentExtras
                    )
                )
            }
            if (it.isFailure) {
                setLoading(loading = false)
                // A rejected submission uses the min-buy snackbar rather than the status error.
                showMinBuySnackbar()
            }
        }
    }

    private suspend fun setLoading(loading: Boolean) {
        // Copies the current state, so only isLoading changes.
        ticketSelectionFlow.emit(uiState.value.copy(isLoading = loading))
    }

    /**
     * Holds the view model so that a handled exception can switch the screen to the status error.
     */
    private class TicketsExceptionHandler(
        private val errorLogger: (Throwable, String) -> Unit,
        private val viewModel: ExcursionTicketsSelectionViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        private val analyticsHelper: AnalyticsHelper? = null

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            analyticsHelper?.also {
                logError(it, errorLogger, exception)
            }
            // Runs for every handled exception, whether or not logging happened.
            viewModel.showMinBuyError()
        }
    }

}
