package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response data class for the interim screen
 */
data class InterimScreenResponse(
    @JsonProperty("payload")
    val screens: InterimScreen? = null
)
