/*
 * Runs a registration form screen through one state flow. loadData fetches the field list from the
 * interactor. saveForm validates copies of those fields, saves them, and on success opens the
 * child registration route with the guest's full name and three saved-state values. Every update
 * replaces the state through copy. Load failures and empty lists set errorState, while save
 * failures show a banner instead.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import app.fields.cloneFields
import app.fields.validateAll
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.network.error.asNetworkError
import app.viewmodel.CrashReportingViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixBookerRegisterInteractor
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixBookerRegisterUiState
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RalraTixBookerRegisterViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interactor: RalraTixBookerRegisterInteractor,
    private val routeFactory: RouteNavigator,
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    crashlyticsHandler: CrashReporter
) : CrashReportingViewModel(analyticsHelper = null, crashlyticsHandler = crashlyticsHandler) {

    /**
     * Holds the whole screen state, starting from the default constructor. Writes happen here, and
     * screens read it through getUiState.
     */
    internal val uiState: MutableStateFlow<RalraTixBookerRegisterUiState> =
        MutableStateFlow(RalraTixBookerRegisterUiState())

    /**
     * The lazy delegate returns the same instance as uiState, so readers see every write made to
     * uiState.
     */
    private val uiStateFlow by lazy { uiState }

    fun getUiState(): StateFlow<RalraTixBookerRegisterUiState> {
        return uiStateFlow
    }

    /**
     * Each call launches a new coroutine and does not cancel earlier ones, so overlapping loads
     * write state in the order they finish.
     */
    fun loadData() {
        viewModelScope.launch {
            runCatching { interactor.getFields() }
                .onSuccess {
                    // An empty list counts as an error, and the data already in state is kept.
                    if (it.isEmpty()) {
                        uiState.value =
                            uiState.value.copy(
                                loading = false,
                                errorState = ErrorState.GeneralError(Throwable("Empty Fields List"))

                            )
                    } else {
                        // Clears any earlier error along with loading.
                        uiState.value =
                            uiState.value.copy(loading = false, errorState = null, data = it)
                    }
                }
                .onFailure { onError(it) }
        }
    }

    /**
     * The load failure path lands here. Data is kept, and only loading and errorState change.
     */
    override fun onError(throwable: Throwable) {
        uiState.value = uiState.value.copy(
            loading = false,
            errorState = ErrorState.GeneralError(throwable)
        )
    }

    /**
     * bannerDescription is left as it is, and the next showError replaces it.
     */
    fun hideBanner() {
        uiState.value = uiState.value.copy(showBanner = false)
    }

    fun saveForm() {
        // Validation runs on copies, so the list already in state is untouched until a copied list
        // is stored.
        val clonedFields = uiState.value.data.cloneFields(dateUtils)
        val isValid = clonedFields.validateAll()

        if (!isValid) {
            // Picks the first invalid input field. For example, if fields 0 and 2 fail,
            // errorAtPosition becomes 0.
            val errorPosition = clonedFields.indexOfFirst { it is BaseInputFieldUiModel && !it.isInputValid }
            // If validation fails but no input field reports itself invalid, the state is left
            // unchanged.
            if (errorPosition >= 0) {
                uiState.value =
                    uiState.value.copy(data = clonedFields, errorAtPosition = errorPosition)
            }
        } else {
            // Stores the validated copies before the request, so the save sends exactly what was
            // checked, and hides any old banner.
            uiState.value = uiState.value.copy(loading = true, data = clonedFields, showBanner = false)
            viewModelScope.launch {
                // Reads the data at run time, which is clonedFields unless another update landed
                // in between.
                runCatching { interactor.saveFields(uiState.value.data) }
                    .onSuccess { isSaved ->
                        if (isSaved) {
                            uiState.value = uiState.value.copy(loading = false)

                            val firstname =
                                with(interactor) { uiState.value.data.getTextFieldValue("guest_first_name") }
                            val lastname =
                                with(interactor) { uiState.value.data.getTextFieldValue("guest_last_name") }
                            // Drops empty parts, so "Ana" and "" give "Ana", and two empty names
                            // give "".
                            val fullname = listOf(firstname, lastname).filter { it.isNotEmpty() }
                                .joinToString(separator = " ")

                            // Missing saved-state keys become empty strings. The final false is
                            // passed as it stands.
                            routeFactory.openRalraTixChildRegister(
                                fullname,
                                savedStateHandle["availabilityId"] ?: "",
                                savedStateHandle["activity_name"] ?: "",
                                savedStateHandle["startDate"] ?: "",
                                false
                            )
                        } else {
                            // A false result has no throwable, so the banner gets the generic
                            // unknown-error text.
                            showError(null)
                        }
                    }
                    .onFailure { showError(it) }
            }
        }
    }

    /**
     * With no throwable, status -2 or a null message, the banner falls back to the unknown-error
     * string. Otherwise it shows the network error's message.
     */
    private fun showError(throwable: Throwable?) {
        val error = throwable?.asNetworkError()
        val description = if (error != null && error.status != -2) {
            error.message
        } else {
            null
        }
        uiState.value =
            uiState.value.copy(
                loading = false,
                showBanner = true,
                bannerDescription = description
                    ?: stringProvider.getString(R.string.core_error_unknown_body)
            )
    }


}
