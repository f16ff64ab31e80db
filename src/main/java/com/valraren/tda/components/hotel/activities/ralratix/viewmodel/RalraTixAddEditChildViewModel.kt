/*
 * Backs a screen for adding or editing a child profile: it loads the child's fields through the
 * interactor, holds them in one state flow, merges selections returned from a search screen, and
 * validates and saves them. Every read goes through getUiStateFlow, so the first read, made by
 * load during init, also starts the search-result listener. Each change clones the field list and
 * publishes the clone through update. A successful save sends a message id on the int sink and
 * then one UiEvent on the events flow; a failed save shows the banner instead.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.CrashReportingViewModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchItem
import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiModel
import com.valraren.tda.components.fields.compose.search.uistate.SearchConfig
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixAddEditChildInteractor
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixKidData
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState
import com.valraren.tda.data.auth.CrashReporter
import events.bus.IntEventSink
import events.bus.UiEvent
import fields.search.FieldsSearchSource
import app.fields.cloneFields
import app.fields.validateAll
import com.valraren.utils.date.DateUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RalraTixAddEditChildViewModel(
    private val interactor: RalraTixAddEditChildInteractor,
    private val savedState: SavedStateHandle,
    private val dateUtils: DateUtils,
    private val editEventPublisher: IntEventSink,
    private val searchEventSubscriber: FieldsSearchSource,
    crashlyticsHandler: CrashReporter
) : CrashReportingViewModel(null, crashlyticsHandler) {

    /**
     * Written directly but always read through getUiStateFlow, so that reading it also starts the
     * search listener held in uiStateLazy.
     */
    private val uiState = MutableStateFlow(RalraTixAddEditChildUiState())

    // The first access starts listening to search results.
    private val uiStateLazy = lazy {
        viewModelScope.launch {
            searchEventSubscriber.flow()
                .collect {
                    // For each search result, the fields are cloned, the multi-select field with
                    // the result's key is found, and each returned option's selection is copied
                    // onto the option with the same key. If no field matches, the list is
                    // published as it was; first throws if a returned option key is missing from
                    // that field.
                    val updatedList = getUiStateFlow().value.data.cloneFields(dateUtils)
                    val target =
                        updatedList.filterIsInstance<MultiSelectFieldUIModel>()
                            .find { item -> item.key == it.key }
                    target?.run {
                        it.items.forEach { search ->
                            this.items.first { item -> item.key == search.key }.isSelected =
                                search.isSelected
                        }
                    }
                    uiState.update { getUiStateFlow().value.copy(data = updatedList) }
                }
        }
        uiState
    }

    internal fun getUiStateFlow(): StateFlow<RalraTixAddEditChildUiState> = uiStateLazy.value
    init {
        load()
    }

    override fun onError(throwable: Throwable) {
        uiState.update { getUiStateFlow().value.copy(loading = false, errorState = ErrorState.GeneralError(throwable)) }
    }

    private val eventChannel = Channel<UiEvent>()
    internal val events = eventChannel.receiveAsFlow()

    /**
     * Read from saved state on every access; null or empty means a new child, and the id is sent
     * as an empty string.
     */
    private val childId: String?
        get() = savedState["id"]

    /**
     * Used both when the save throws and when it returns false: loading stops, the banner shows
     * and any error is cleared.
     */
    private fun resetSaving() {
        uiState.update {
            getUiStateFlow().value.copy(
                loading = false,
                showBanner = true,
                errorState = null
            )
        }
    }

    internal fun save() {
        // Validation runs on a clone, and that clone becomes the state, so the validation results
        // reach the UI whether or not the save goes ahead.
        val data = getUiStateFlow().value.data.cloneFields(dateUtils)
        if (data.validateAll()) {
            uiState.update { getUiStateFlow().value.copy(data = data, loading = true, showBanner = false) }
            viewModelScope.launch {
                runCatching {
                    interactor.saveOrUpdateChild(
                        RalraTixKidData(
                            childId.orEmpty(),
                            data
                        )
                    )
                }.onFailure {
                    resetSaving()
                }.onSuccess { saved ->
                    if (saved) {
                        uiState.update {
                            getUiStateFlow().value.copy(
                                loading = false,
                                showBanner = false,
                                errorState = null
                            )
                        }
                        // A non-empty id means an edit and sends the profile-update message;
                        // otherwise the child-added message is sent.
                        if (childId?.isNotEmpty() == true) {
                            editEventPublisher.sendInt(R.string.kids_club_profile_update)
                        } else {
                            editEventPublisher.sendInt(R.string.ralratix_childadded)
                        }
                        // Channel() with no capacity is a rendezvous channel, so this call waits
                        // until a collector of events takes the value.
                        eventChannel.send(UiEvent.Empty)
                    } else {
                        resetSaving()
                    }
                }
            }
        } else {
            // The reported position is one-based: if the first invalid input sits at index 2,
            // errorAtPosition becomes 3. If no BaseInputFieldUiModel is invalid, the index is -1
            // and the state stays as it was.
            val index = data.indexOfFirst { it is BaseInputFieldUiModel && it.isInputValid.not() }
            if (index >= 0) {
                uiState.update { getUiStateFlow().value.copy(data = data, errorAtPosition = index + 1) }
            }
        }
    }

    internal fun hideBanner() {
        uiState.update { getUiStateFlow().value.copy(showBanner = false) }
    }

    /**
     * The search screen model of a multi-select field: every option with its current selection,
     * titled and hinted with the field's title, and keyed by the field's key, which is how the
     * search result finds the field again.
     */
    internal fun getSearchModel(field: MultiSelectFieldUIModel): FieldsSearchUiModel =
        FieldsSearchUiModel(
            items = field.items.map { FieldsSearchItem(it.key, it.value, it.isSelected) },
            searchConfig = SearchConfig.MULTI_SELECT,
            title = field.title,
            searchHint = field.title,
            key = field.key,
        )

    internal fun load() {
        viewModelScope.launch {
            uiState.update { getUiStateFlow().value.copy(loading = true) }
            runCatching {
                // With no id this asks for an empty id, which is the add case; a failure goes to
                // onError, which clears loading and sets a general error.
                interactor.getKid(kidId = childId.orEmpty())
            }.onFailure {
                onError(it)
            }.onSuccess { data ->
                uiState.update { getUiStateFlow().value.copy(loading = false, data = data) }
            }
        }
    }
}
