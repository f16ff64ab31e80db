/*
 * Jackson-mapped root of the holiday search configuration, grouping the defaults, party, departure
 * airport, destination list, destination search and flexibility sections.
 */
package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable and defaults to null; the JSON key flexible fills flexibility, and
 * requiredFieldsForSearch fills requiredFields as a list of string lists.
 */
data class ZendeRaConfiguration(
    @JsonProperty("defaults")
    var defaults: Defaults? = null,
    @JsonProperty("party")
    var party: Party? = null,
    @JsonProperty("departureAirport")
    var departureAirport: DepartureAirport? = null,
    @JsonProperty("destinationList")
    var destinationList: DestinationList? = null,
    @JsonProperty("destinationSearch")
    var destinationSearch: DestinationSearch? = null,
    @JsonProperty("flexible")
    var flexibility: Flexibility? = null,
    @JsonProperty("requiredFieldsForSearch")
    var requiredFields: List<List<String>>? = null
)
