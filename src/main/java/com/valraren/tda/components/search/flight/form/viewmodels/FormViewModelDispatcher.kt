/*
 * Bundles one handler per form event, chosen by caseIndex at construction, and serves as both an
 * Rx consumer and a mapper. accept reacts to stream events: a string opens a URL, a Throwable
 * becomes an error state, a Disposable shows full-screen loading, and a loaded configuration calls
 * loadInitialData. apply turns the form entity, sometimes paired with a show-errors flag, into the
 * UI model for one form row, taking its text from the view model's mapper. The caller must pass
 * the type that the chosen index casts to, or the cast throws ClassCastException.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import androidx.arch.core.util.Function
import app.error.ErrorUiState
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.flight.form.models.FlightSearchFormUiModel
import com.valraren.tda.components.search.pax.model.flightToConfiguration
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import app.search.holiday.SeasonSelectorWrapper
import app.search.pax.createDefaultPassengers
import functions.ActionConsumer
import io.reactivex.disposables.Disposable

/**
 * Shared consumer and mapper for the flight search form; [caseIndex] selects the behaviour.
 */
class FormViewModelDispatcher(
    private val viewModel: FlightSearchViewModel,
    private val caseIndex: Int,
) : ActionConsumer<Any>, Function<Any?, Any?> {
    /**
     * Indexes 2 and 5 run identical steps, and so do 3 and 6, and 4 and any index outside 0 to 6.
     */
    override fun accept(value: Any?) {
        when (caseIndex) {
            0 -> {
                value as String
                viewModel.openIabUrl(value)
            }
            1 -> {
                value as Throwable
                // This index reports the error with a Dismiss action, while index 4 and the
                // fallback switch the whole state to a Retry error.
                viewModel.handleError(value, ErrorUiState.Dismiss())
            }
            2 -> {
                value as Disposable
                // The Disposable only marks that a subscription has started, and its contents are
                // not read.
                viewModel.state.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            }
            3 -> {
                value as FlightSearchConfigurationModel
                viewModel.loadInitialData()
            }
            4 -> {
                value as Throwable
                viewModel.state.value = UiState.ErrorUiState(ErrorUiState.Retry())
            }
            5 -> {
                value as Disposable
                viewModel.state.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            }
            6 -> {
                value as FlightSearchConfigurationModel
                viewModel.loadInitialData()
            }
            else -> {
                value as Throwable
                viewModel.state.value = UiState.ErrorUiState(ErrorUiState.Retry())
            }
        }
    }

    override fun apply(value: Any?): Any? {
        return if (caseIndex == 0) {
            val formStringProvider = viewModel.mapper
            value as FlightSearchLatestFormEntity
            // Example: an entity with no from airport, to airport or start date, whose passengers
            // equal the defaults built from defaultConfigurations, gives hasChanges false. Setting
            // any one of these makes the clear button report changes.
            val hasChanges =
                value.flightFrom != null
                        || value.flightTo != null
                        || value.dateFrom != null
                        || value.passengerList != value.defaultConfigurations
                    .flightToConfiguration()
                    .createDefaultPassengers()
            FlightSearchFormUiModel.ClearButtonUiModel(
                formStringProvider.stringProvider.getString(R.string.search_panel_clear_search),
                hasChanges
            )
        } else if (caseIndex == 1) {
            val formStringProvider = viewModel.mapper
            value as SeasonSelectorWrapper?
            value?.seasonSelectorEntity?.let {
                FlightSearchFormUiModel.SeasonSelectorUiModel(
                    isVisible = true,
                    useNewApi = it.selected ?: false,
                    text = formStringProvider.stringProvider.getString(it.text)
                )
            } ?: FlightSearchFormUiModel.SeasonSelectorUiModel()
        } else if (caseIndex == 2) {
            val formStringProvider = viewModel.mapper
            value as FlightSearchLatestFormEntity
            FlightSearchFormUiModel.OneWayToggleUiModel(
                value.oneWay,
                formStringProvider.stringProvider.getString(R.string.search_panel_return_flag),
                formStringProvider.stringProvider.getString(R.string.search_panel_oneway_flag)
            )
        } else if (caseIndex == 3) {
            val formStringProvider = viewModel.mapper
            // The Boolean in the pair says whether validation errors should be shown. The generic
            // cast is unchecked, so a wrong element type fails only later, where the element is
            // used.
            value as Pair<FlightSearchLatestFormEntity, Boolean>
            val date = value.first
            val isOneWay = date.oneWay

            FlightSearchFormUiModel.DatesUiModel(
                label = if (isOneWay) {
                    formStringProvider.stringProvider.getString(R.string.search_panel_date_title)
                } else {
                    formStringProvider.stringProvider.getString(R.string.search_panel_dates_title)
                },
                hint = if (isOneWay) {
                    formStringProvider.stringProvider.getString(
                        R.string.search_panel_departure_date_tip
                    )
                } else {
                    // A return trip joins the departure tip, an en dash string and the return tip
                    // into one hint.
                    formStringProvider.stringProvider.getString(
                        R.string.search_panel_departure_date_tip
                    ) + formStringProvider.stringProvider.getString(
                        R.string.en_dash_with_spaces
                    ) + formStringProvider.stringProvider.getString(R.string.search_panel_return_date_tip)
                },
                value = formStringProvider.labelFormatter.formatDateRange(
                    date.dateFrom,
                    date.dateTo,
                    isOneWay
                ) ?: "",
                isValid = if (formStringProvider.isSearchValid(date) && value.second || !value.second) {
                    // This works out to !showErrors || isSearchValid. While errors are hidden the
                    // field is always valid; once they are shown, it is valid only when
                    // isSearchValid passes. Example: showErrors true with an invalid search
                    // reaches the else branch and gives !true = false.
                    true
                } else {
                    !value.second
                }
            )
        } else if (caseIndex == 4) {
            val formStringProvider = viewModel.mapper
            value as FlightSearchLatestFormEntity
            // If formatPassengers returns null, the field shows an empty string.
            FlightSearchFormUiModel.PassengersUiModel(
                label = formStringProvider.stringProvider.getString(R.string.search_panel_passengers_title),
                hint = formStringProvider.stringProvider.getString(R.string.search_panel_passengers_tip),
                value = formStringProvider.formStorage.formatPassengers(value.passengerList) ?: "",
            )
        } else
            if (caseIndex == 5) {
                val formStringProvider = viewModel.mapper
                value as Pair<FlightSearchLatestFormEntity, Boolean>
                FlightSearchFormUiModel.FlyingFromUiModel(
                    label = formStringProvider.stringProvider.getString(R.string.search_panel_from_title),
                    hint = formStringProvider.stringProvider.getString(R.string.search_panel_from_tip),
                    value = value.first.flightFrom?.airportName ?: "",
                    isValid = if (value.first.flightFrom != null && value.second ||
                        !value.second
                    ) {
                        // Same rule as the dates field, applied to flightFrom: (an entity with no
                        // departure airport, true) gives isValid false, while (the same entity,
                        // false) gives true.
                        true
                    } else {
                        !value.second
                    },
                )
            } else {
                // Any index other than 0 to 5 ends up here, applying the index 5 logic to
                // flightTo.
                val formStringProvider = viewModel.mapper
                value as Pair<FlightSearchLatestFormEntity, Boolean>
                FlightSearchFormUiModel.FlyingToUiModel(
                    label = formStringProvider.stringProvider.getString(R.string.search_panel_to_title),
                    hint = formStringProvider.stringProvider.getString(R.string.search_panel_to_tip),
                    value = value.first.flightTo?.airportName ?: "",
                    isValid = if (value.first.flightTo != null && value.second ||
                        !value.second
                    ) {
                        true
                    } else {
                        !value.second
                    },
                )
            }
    }
}
