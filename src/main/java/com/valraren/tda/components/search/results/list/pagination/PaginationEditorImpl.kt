/*
 * Implements PaginationEditor by writing search inputs straight into one mutable
 * ZendeRaResultsPaginationModel. Request setters reach through zendeRaResultsRequestData and
 * zendeRaFormRequest with safe calls, so when either is null the update is silently dropped.
 * Shortlist and price settings go onto the model itself.
 */
package com.valraren.tda.components.search.results.list.pagination

import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

class PaginationEditorImpl : PaginationEditor {

    override var model: ZendeRaResultsPaginationModel = ZendeRaResultsPaginationModel()

    /**
     * deepCopy also copies the request, so request edits on the copy do not reach this model;
     * other fields stay shared.
     */
    override fun getModelCopy() = model.deepCopy()

    override fun setFilters(filters: List<String>) {
        model.zendeRaResultsRequest.zendeRaResultsRequestData?.filters = filters
    }

    override fun setDepartureDate(departureDate: String) {
        model.zendeRaResultsRequest.zendeRaResultsRequestData
            ?.zendeRaFormRequest?.departureDate = departureDate
    }

    override fun setDepartureAirports(departureAirportNames: List<String>, from: List<String>) {
        // Both assignments run on the same form request, so names and codes are set together or
        // not at all.
        model.zendeRaResultsRequest.zendeRaResultsRequestData
            ?.zendeRaFormRequest?.also { request ->
                request.departureAirportNames = departureAirportNames
                request.from = from
        }
    }

    override fun setDestinationAirports(
        destinationAirportNames: List<String>,
        to: List<String>
    ) {
        model.zendeRaResultsRequest.zendeRaResultsRequestData
            ?.zendeRaFormRequest?.also { request ->
                request.destinationsAirportNames = destinationAirportNames
                request.to = to
            }
    }

    override fun setShortlist(shortlist: List<ShortlistHolidayEntity>) {
        model.shortlistItems = shortlist

    }

    override fun setPricePerPerson(pricePerPerson: Boolean?) {
        // A null argument is stored as given.
        model.appliedIsPricePerPerson = pricePerPerson

    }

    override fun setSortId(sortId: String) {
        model.zendeRaResultsRequest.zendeRaResultsRequestData?.sortId = sortId
    }

}
