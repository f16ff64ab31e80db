/*
 * Holds the results' sort options and currency, both non-null, bound from same-named JSON
 * properties.
 */
package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class AccommodationSearchResultsConfig(
    @JsonProperty("sorting")
    val sorting: List<SortOption>,
    @JsonProperty("currency")
    val currency: Currency
)
