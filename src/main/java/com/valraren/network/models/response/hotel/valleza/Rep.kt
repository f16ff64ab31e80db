/*
 * Jackson binds a rep profile from JSON, where name and imageUrl are non-null and the other four
 * fields are nullable.
 */
package com.valraren.network.models.response.hotel.valleza

import com.fasterxml.jackson.annotation.JsonProperty

data class Rep(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("imageUrl")
    val imageUrl: String,
    @JsonProperty("flagUrl")
    val flagUrl: String?,
    @JsonProperty("introText")
    val introText: String?,
    @JsonProperty("spokenLanguages")
    val spokenLanguages: List<String>?,
    @JsonProperty("spokenLanguagesTitle")
    val spokenLanguagesTitle: String?
)
