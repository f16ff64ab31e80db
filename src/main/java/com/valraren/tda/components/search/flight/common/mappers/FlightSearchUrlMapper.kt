/*
 * Declares how a saved flight-search form and its configuration are turned into a deep-link
 * string, which FlightSearchDeepLinkMapper implements.
 */
package com.valraren.tda.components.search.flight.common.mappers

import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity

interface FlightSearchUrlMapper {
    fun toDeepLink(flightSearchEntity: FlightSearchLatestFormEntity, flightSearchConfigurationModel: FlightSearchConfigurationModel): String
}
