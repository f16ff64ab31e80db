/*
 * Pushes filter and shortlist changes into the paging model, then invalidates the data source
 * factory so the pages reload. MapResultsCallback type 1 registers both observer types on the view
 * model's filters source. A null value is ignored in either case.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import androidx.lifecycle.Observer
import com.valraren.database.tables.search.filters.FiltersEntity

// type 0 reacts to filter changes, any other type to shortlist changes
class ZendeRaFilterObserver(
    val viewModel: ZendeRaMapResultsViewModel,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val vm = viewModel
                val filters = value as FiltersEntity?
                filters?.let {
                    // Setting the camera to idle first means the next marker refresh in
                    // MapResultsCallback type 6 resets the zoom instead of zooming onto a pin.
                    vm.selectedState.value = MapCameraState.IdleCameraState

                    vm.interactor
                        .let { interactor ->
                            interactor.mapDataSourceFactory.paginationModel.appliedIsPricePerPerson = interactor.listUtil.comparePriceToggleTitle(filters)
                            interactor.getRequestData()?.filters = filters.selectedFilters
                            // Clearing emptyOperator, which type 6 reads the selected marker index
                            // from, and setting selectedHolidayId to -1 drops any selection made
                            // under the old filters.
                            interactor.emptyOperator.clear()
                            interactor.mapDataSourceFactory.paginationModel.selectedHolidayId = -1

                            // Invalidation comes last, so the reload sees the updated paging
                            // model.
                            interactor.mapDataSourceFactory.invalidate()
                        }

                }
            }

            else -> {
                val vm = viewModel
                @Suppress("UNCHECKED_CAST")
                val listItems = value as List<ShortlistHolidayEntity>?
                listItems?.let {
                    vm.interactor
                        .apply {
                            // Shortlist changes only update shortlistItems and reload; the camera
                            // and the selection are left as they are.
                            mapDataSourceFactory.paginationModel.shortlistItems = it
                            mapDataSourceFactory.invalidate()

                        }
                }
            }
        }
    }
}
