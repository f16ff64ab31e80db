/*
 * Groups the four filter kinds into one JSON object, each kind kept under its own key as a list.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every list defaults to null.
 */
data class FiltersDb(
    @JsonProperty("multiSelect")  val multiSelect  : MutableList<MultiSelect>?  = null,
    @JsonProperty("singleSelect") val singleSelect : MutableList<SingleSelect>? = null,
    @JsonProperty("freeRange")    val freeRange    : MutableList<FreeRange>?    = null,
    @JsonProperty("customRange")  val customRange  : MutableList<CustomRange>?  = null
)
