/*
 * Feeds LiveData changes back into view model state, with each caseIndex watching one source.
 * Indexes 0, 2 and 4 fire on a new form entity and pair it with showError, showRetry or showDialog
 * (false when unset), writing searchPairState, retryState or dialogState. Indexes 1, 3 and 5 fire
 * on the flag and pair it with the current flightSearch. Index 6 copies an entity into
 * flightSearch, and any other index stores a SeasonSelectorWrapper in configState.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import androidx.lifecycle.Observer
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import app.search.holiday.SeasonSelectorWrapper

class FormViewModelObserver(
    private val viewModel: FlightSearchViewModel,
    private val caseIndex: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null value is ignored, so the combined state keeps its previous pair.
                value?.let {
                        viewModel.searchPairState.value = Pair(
                            it as FlightSearchLatestFormEntity,
                            viewModel.showError.value ?: false
                        )
                    }
            }
            1 -> {
                // Nothing is written until flightSearch holds an entity. A flag that arrives
                // earlier is picked up later, when the entity observer reads the flag's value at
                // that time.
                viewModel.flightSearch.value?.let {
                        viewModel.searchPairState.value = Pair(
                            it,
                            value as Boolean
                        )
                    }
            }
            2 -> {
                value?.let {
                        viewModel.retryState.value = Pair(
                            it as FlightSearchLatestFormEntity,
                            viewModel.showRetry.value ?: false
                        )
                    }
            }
            3 -> {
                viewModel.flightSearch.value?.let {
                        viewModel.retryState.value = Pair(
                            it,
                            value as Boolean
                        )
                    }
            }
            4 -> {
                value?.let {
                        viewModel.dialogState.value = Pair(
                            it as FlightSearchLatestFormEntity,
                            viewModel.showDialog.value ?: false
                        )
                    }
            }
            5 -> {
                viewModel.flightSearch.value?.let {
                        viewModel.dialogState.value = Pair(
                            it,
                            value as Boolean
                        )
                    }
            }
            6 -> {
                value?.let {
                        viewModel.flightSearch.value = it as FlightSearchLatestFormEntity
                    }
            }
            else -> {
                value?.let {
                        viewModel.configState.value = it as SeasonSelectorWrapper
                    }
            }
        }
    }
}
