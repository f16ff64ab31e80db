/*
 * Holds the Jackson-mapped data for a hotel check-in response: the text to show, optional
 * country-code maps, the guests and a call to action.
 */
package com.valraren.network.models.response.checkin.paxs

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.common.error.NetworkErrorModel

/**
 * title, guests and cta have no defaults, so every construction must supply them; only error is a
 * var and can be reassigned later.
 */
data class HotelCheckInResponse(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("countryCodes")
    val countryCodes: List<Map<String, String>>? = null,
    @JsonProperty("guests")
    val guests: List<HotelCheckInGuest>,
    @JsonProperty("cta")
    val cta: CallToAction,
    @JsonProperty("error")
    var error: NetworkErrorModel? = null
)
