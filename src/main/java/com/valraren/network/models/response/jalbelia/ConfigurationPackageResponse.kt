/*
 * Bundles the package info, its list of sections and the currency of a configuration package; all
 * three JSON keys are marked required for Jackson.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.Currency

data class ConfigurationPackageResponse(
    @JsonProperty("packageInfo", required = true)
    val packageInfo: PackageInfo,
    @JsonProperty("sections", required = true)
    val sections: List<Section>,
    @JsonProperty("currency", required = true)
    val currency: Currency,
)
