/*
 * Copies a saved search form's departures, destinations and departure date into the paging model
 * one field at a time. After each of the three updates it emits the model copy to mutableState, so
 * collectors can observe up to three intermediate states rather than a single combined one.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.components.search.results.list.pagination.ZendeRaListResultsStateHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity

internal suspend fun ZendeRaListResultsStateHolder.refreshDataSource(
    it: ZendeRaFormEntity,
) {
    /**
     * When the current request supports departure group ids the [ZendeRaFormEntity.departureAirports]
     * are used, otherwise only the leaf airports from [ZendeRaFormEntity.departureAirportsLeafs]
     */
    val currentRequestData = pagingModel.model.zendeRaResultsRequest.zendeRaResultsRequestData
    // Null request data or a null flag counts as unsupported, so the leaf airports are used.
    val departures = if (currentRequestData?.isGroupIdSupportedForDepartures == true) {
        it.departureAirports
    } else {
        it.departureAirportsLeafs
    }

    pagingModel.setDepartureAirports(
        departureAirportNames = resultsMapper.selectionItemNames(departures),
        from = resultsMapper.selectionItemIds(departures)
    )
    mutableState.emit(pagingModel.getModelCopy())

    pagingModel.setDestinationAirports(
        destinationAirportNames = resultsMapper.selectionItemNames(it.whereTo),
        to = resultsMapper.selectionItemIds(it.whereTo)
    )
    mutableState.emit(pagingModel.getModelCopy())


    pagingModel.setDepartureDate(
        departureDate = resultsMapper.formatDate(it.departureDate)
    )
    mutableState.emit(pagingModel.getModelCopy())
}
