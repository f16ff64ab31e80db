/*
 * Acts as the map function for the interactor's LiveData streams, comparing each emission with the
 * interactor's stateHolder model or requestData and passing on only values that differ.
 */
package com.valraren.tda.components.search.results.list.interactors

import androidx.arch.core.util.Function
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

/**
 * Maps the incoming value to null if no actual change has been detectable
 */
class SearchFilterMapper(private val interactor: ZendeRaStateInteractor, private val type: Int) :
    Function<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        with(interactor) {
            // Type 0 selects the shortlist check and 1 the filters check. Any other value falls
            // through to the search-form check.
            return when (type) {
                // A null list stays null. A list equal element by element to the model's
                // shortlistItems also becomes null.
                0 -> {
                    (input as List<ShortlistHolidayEntity>?)?.takeUnless {
                        it == stateHolder.model.shortlistItems
                    }
                }
                // This cast is non-null, so a null input throws here instead of passing through as
                // in the other branches. It becomes null only when both the selected filters and
                // the price-per-person toggle match the applied state.
                1 -> {
                    (input as FiltersEntity).takeUnless {
                        it.selectedFilters == requestData?.filters &&
                                filterUtils.comparePriceToggleTitle(it) ==
                                stateHolder.model.appliedIsPricePerPerson
                    }
                }
                else -> {
                    (input as ZendeRaFormEntity?)?.takeUnless {
                        // If there is no form request, the first comparison below is false, so the
                        // form is emitted.
                        val searchFormRequest = requestData?.zendeRaFormRequest
                        // The date is formatted by the mapper before it is compared with the
                        // stored request date.
                        val departureDateEntity = searchFormMapper.formatDate(
                            it.departureDate
                        )
                        // The whole departureAirports selection is compared only when the request
                        // supports group ids for departures; otherwise the leaf selection is used.
                        val departureSelections =
                            (if (requestData?.isGroupIdSupportedForDepartures == true) it.departureAirports
                            else it.departureAirportsLeafs)
                        val departureNames =
                            searchFormMapper.selectionItemNames(
                                departureSelections
                            )
                        val departureIds =
                            searchFormMapper.selectionItemIds(
                                departureSelections
                            )
                        val destinationNames =
                            searchFormMapper.selectionItemNames(
                                it.whereTo
                            )
                        val destinationIds =
                            searchFormMapper.selectionItemIds(
                                it.whereTo
                            )

                        // The form counts as unchanged only when all five values match. A
                        // difference in departure names or ids, destination names or ids, or the
                        // date emits it.
                        searchFormRequest?.departureAirportNames == departureNames &&
                                searchFormRequest.from == departureIds &&
                                searchFormRequest.destinationsAirportNames == destinationNames &&
                                searchFormRequest.to == destinationIds &&
                                departureDateEntity == searchFormRequest.departureDate
                    }
                }
            }
        }
    }
}
