/*
 * Call-to-action data for an excursion, made of four non-nullable strings.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Here image is a plain string, unlike the ImageResponse lists in the other models.
 */
data class ExcursionCta(
    @param:JsonProperty(value = "target")
    val target: String,
    @param:JsonProperty(value = "title")
    val title: String,
    @param:JsonProperty(value = "subtitle")
    val subtitle: String,
    @param:JsonProperty(value = "image")
    val image: String
)
