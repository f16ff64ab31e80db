package com.valraren.network.models.response.hotel

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON key valleZa fills repoDetails, which stays null when the key is absent.
 */
data class HotelServiceLevelResponse(
    @param:JsonProperty("title") val title: String,
    @param:JsonProperty("description") val description: String,
    @param:JsonProperty("valleZa") val repoDetails: RepoDetails?=null
)
