/*
 * Converts a network flight-search configuration response into the app's configuration model,
 * copying each party-size and age limit field by field. The nested defaults are converted only
 * when the response carries them.
 */
package com.valraren.tda.components.search.flight.common.mappers

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel

class FlightSearchConfigurationMapper {
    fun map(response: FlightSearchConfigurationResponse): FlightSearchConfigurationModel {
        return FlightSearchConfigurationModel(
            maxParty = response.maxParty,
            maxAdults = response.maxAdults,
            maxNonAdults = response.maxNonAdults,
            infantMaxAge = response.infantMaxAge,
            childrenMaxAge = response.childrenMaxAge,
            maxInfantPerAdult = response.maxInfantPerAdult,
            maxChildrenPerAdult = response.maxChildrenPerAdult,
            minAdultsPerBooking = response.minAdultsPerBooking,
            minAdultsPerInfant = response.minAdultsPerInfant,
            defaultValues = response.defaults?.run {
                // When the response has no defaults block, defaultValues stays null, and
                // FlightSearchDeepLinkMapper then returns an empty link.
                FlightSearchConfigurationDefaultsModel(
                    adults = adults,
                    nonAdults = nonAdults,
                    baseDeepLinkUrl = baseDeepLinkUrl
                )
            }
        )
    }
}
