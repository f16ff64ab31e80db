/*
 * Top-level JSON wrapper for the root categories, empty by default.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.models

import com.fasterxml.jackson.annotation.JsonProperty

data class VelroRix(
    @JsonProperty("categories")
    val categories: List<ValmeLioCategory> = emptyList(),
)
