/*
 * Groups one excursion option's code, name, pickup details, price, interface texts and summary
 * into a Jackson-mapped record, with each property bound to the JSON key of the same name.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only tourGuideLanguages is declared nullable; every other property has a non-null type.
 */
data class ExcursionConfigurationOption (
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("pickupInfo")
    val pickupInfo: ExcursionConfigurationPickupInfo,
    @JsonProperty("price")
    val price: ExcursionConfigurationPrice,
    @JsonProperty("interfaceElements")
    val interfaceElements: ExcursionConfigurationOptionInterfaceElements,
    @JsonProperty("summaryInfo")
    val summaryInfo: ExcursionConfigurationSummaryInfo,
    @JsonProperty("tourGuideLanguages")
    val tourGuideLanguages: List<ExcursionConfigurationTourGuideLanguages>?,
)
