/*
 * Converts holiday form and flight search configurations into PaxConfigurationModel. The holiday
 * mapping copies values only when both its party and defaults sections are present, and otherwise
 * returns the default model. The flight mapping builds a model directly, falling back to an empty
 * deep-link URL when defaultValues or its URL is null.
 */
package com.valraren.tda.components.search.pax.model

import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import convert.orZero

/**
 * Maps the holiday search form configuration to a [PaxConfigurationModel].
 */
fun ZendeRaFormConfigEntity.holidayToConfiguration(): PaxConfigurationModel {
    // Copied to a local so the null check below can smart-cast it, which a property declared in
    // another module cannot be.
    val party = this.party
    // defaults is read only when party exists, so a null party skips it.
    val defaults = if (party != null) this.defaults else null
    return if (party != null && defaults != null) {
        PaxConfigurationModel(
            maxParty = party.maxParty,
            maxAdults = party.maxAdults,
            maxNonAdults = party.maxNonAdults,
            infantMaxAge = party.infantMaxAge,
            childrenMaxAge = party.childrenMaxAge,
            maxInfantPerAdult = party.maxInfantPerAdult,
            maxChildrenPerAdult = party.maxChildrenPerAdult,
            minAdultsPerBooking = party.minAdultsPerBooking,
            minAdultsPerInfant = party.minAdultsPerInfant,
            defaultBaseDeepLinkUrl = defaults.baseDeepLinkUrl ?: "",
            defaultAdults = defaults.adults,
            defaultNonAdults = defaults.nonAdults,
        )
    } else {
        // Either section missing gives zero for every limit and default, and an empty deep-link
        // URL.
        PaxConfigurationModel()
    }
}

/**
 * Maps the flight search configuration to a [PaxConfigurationModel].
 */
fun FlightSearchConfigurationModel.flightToConfiguration(): PaxConfigurationModel =
    PaxConfigurationModel(
        maxParty = maxParty,
        maxAdults = maxAdults,
        maxNonAdults = maxNonAdults,
        infantMaxAge = infantMaxAge,
        childrenMaxAge = childrenMaxAge,
        maxInfantPerAdult = maxInfantPerAdult,
        maxChildrenPerAdult = maxChildrenPerAdult,
        minAdultsPerBooking = minAdultsPerBooking,
        minAdultsPerInfant = minAdultsPerInfant,
        defaultBaseDeepLinkUrl = defaultValues?.baseDeepLinkUrl ?: "",
        defaultAdults = defaultValues?.adults.orZero(),
        defaultNonAdults = defaultValues?.nonAdults.orZero(),
    )
