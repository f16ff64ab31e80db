package com.valraren.tda.components.search.results.list.pagination

import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

/**
 * Helper to manage pagination search results model
 */
interface PaginationEditor {

    /**
     * Gives access to the model
     */
    var model: ZendeRaResultsPaginationModel

    /**
     * @return safe copy of the model
     */
    fun getModelCopy(): ZendeRaResultsPaginationModel

    /**
     * Sets the filters in the request
     */
    fun setFilters(filters: List<String>)

    /**
     * Sets new Departure Date in request
     */
    fun setDepartureDate(departureDate: String)

    /**
     * Sets new Departure Airport in request
     */
    fun setDepartureAirports(departureAirportNames: List<String>, from: List<String>)

    /**
     * Sets new Destination Airport in request
     */
    fun setDestinationAirports(destinationAirportNames: List<String>, to: List<String>)

    /**
     * Saves the recent list of shortlist items to the model
     */
    fun setShortlist(shortlist: List<ShortlistHolidayEntity>)

    /**
     * Sets the applied price per person flag
     */
    fun setPricePerPerson(pricePerPerson: Boolean?)

    /**
     * Sets new sortId in request
     */
    fun setSortId(sortId: String)
}
