/*
 * Jackson-mapped settings for the departure airport picker: whether it is shown, whether several
 * airports may be selected, and a selection cap.
 */
package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Omitted values default to shown, multi-select allowed and a cap of zero.
 */
data class DepartureAirport(

    @JsonProperty("toShow") var toShow: Boolean = true,
    @JsonProperty("isMultiSelectAllowed") var isMultiSelectAllowed: Boolean = true,
    @JsonProperty("maxAllowedToSelect") var maxAllowedToSelect: Int = 0,
)
