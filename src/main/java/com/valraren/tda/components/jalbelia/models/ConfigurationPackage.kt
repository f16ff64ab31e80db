/*
 * Jackson-bound package that pairs a PackageInfo, its list of sections and a Currency; all three
 * keys must be present in the JSON.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.generic.Currency

data class ConfigurationPackage(
    @param:JsonProperty(value = "packageInfo", required = true)
    val packageInfo: PackageInfo,
    @param:JsonProperty(value = "sections", required = true)
    val sections: List<Section>,
    @param:JsonProperty(value = "currency", required = true)
    val currency: Currency
)
