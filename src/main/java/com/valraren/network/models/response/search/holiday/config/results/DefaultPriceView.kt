/*
 * Deserialized pair of nullable flags read from the JSON keys perPerson and total.
 */
package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty

data class DefaultPriceView(
    @JsonProperty("perPerson")
    val isPerPerson: Boolean?,
    @JsonProperty("total")
    val isTotal: Boolean?
)
