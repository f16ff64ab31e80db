/*
 * Groups results settings for currency, default price view, sort options and texts, each nullable
 * and defaulting to null.
 */
package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.Currency
import com.valraren.network.models.response.common.sort.SortOption

/**
 * The JSON key sorting maps to sortingOptions, and a null list is distinct from an empty one.
 */
data class ZendeRaResultsConfiguration(
    @JsonProperty("currency")
    val currency: Currency? = null,
    @JsonProperty("defaultPriceView")
    val defaultPriceView: DefaultPriceView? = null,
    @JsonProperty("sorting")
    val sortingOptions: List<SortOption>? = null,
    @JsonProperty("texts")
    val texts: Texts? = null
)
