/*
 * Jackson-mapped date flexibility settings: a flag allowing flexible dates and the list of options
 * offered.
 */
package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * flexibleList has no default value, so it must be given when constructing.
 */
data class Flexibility(
    @JsonProperty("isFlexibleAllowed")
    var isFlexibleAllowed: Boolean = true,
    @JsonProperty("flexibleList")
    var flexibleList: List<FlexibleOption>
)
