package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.database.tables.search.filters.FiltersEntity

/**
 * Applies refreshed filters: first the price type, then the selected filters,
 * emitting the rebuilt request after each step.
 */
internal suspend fun refreshFilters(viewModel: ZendeRaResultsViewModel2, filters: FiltersEntity) {
    val priceType = viewModel.holidayPriceTypeHelper.comparePriceToggleTitle(filters)

    val interactor = viewModel.pagingRepository

    val requestState = interactor.requestState
    requestState.setPricePerPerson(priceType)

    // This first request carries the new price type with the previously selected filters. The
    // second request carries both changes.
    interactor.requestFlow.emit(requestState.getModelCopy())

    val repository = viewModel.pagingRepository

    val selectedState = repository.requestState
    selectedState.setFilters(filters.selectedFilters)

    repository.requestFlow.emit(selectedState.getModelCopy())
}
