/*
 * Groups decoded filters into three lists by selection kind.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each list defaults to null, so any kind may be absent.
 */
data class FiltersNetwork(

    @JsonProperty("multiSelect")
    val multiSelectNetwork: List<MultiSelectNetwork>? = null,

    @JsonProperty("singleSelect")
    val singleSelectNetwork: List<SingleSelectNetwork>? = null,

    @JsonProperty("freeRange")
    val freeRangeNetwork: List<FreeRangeNetwork>? = null
)
