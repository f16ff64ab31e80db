package com.valraren.tda.components.search.flight.form.viewmodels

import app.error.ErrorUiState
import app.network.error.isNoConnection
import app.network.error.isNoContent
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import functions.ActionConsumer
import io.reactivex.Single
import io.reactivex.Completable
class RemoveRecentSearchErrorHandler(
    private val viewModel: FlightSearchViewModel,
    private val removeFlightRecentSearch: Completable,
    private val flightSearchEntitySingle: Single<FlightSearchLatestFormEntity>,
    private val dialogMode: Int,
    private val selectedSearchId: String,
    private val shouldShowIab: Boolean,
) : ActionConsumer<Any> {
    override fun accept(value: Any?) {
        value as Throwable
        // Connectivity and empty-content failures keep the recent search entry.
        if (!value.isNoConnection() &&
            !value.isNoContent()) {
            // Removal is started before the error is shown, and the value returned by the
            // subscribe call is discarded.
            removeFlightRecentSearch.subscribeCompletableWithScheduler(viewModel.schedulerProvider)
        }
        // The error is shown whether or not removal ran. Its action calls executeSearch
        // again with the same Single, removal and dialog arguments.
        viewModel.handleError(
            value, ErrorUiState.ActionError {
                viewModel.executeSearch(
                    flightSearchEntitySingle,
                    removeFlightRecentSearch,
                    dialogMode,
                    selectedSearchId,
                    shouldShowIab
                )
            }
        )
    }
}
