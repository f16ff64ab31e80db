/*
 * Jackson response model for a booking-preferences screen: four text fields, optional header
 * images and an optional list of Item entries.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The strings default to empty rather than null. The headerImages field is read from the singular
 * key headerImage, and both lists default to null.
 */
data class BookingPreferences(
    @param:JsonProperty(value = "productTitle")
    val productTitle: String = "",
    @param:JsonProperty(value = "productSubtitle")
    val productSubtitle: String = "",
    @param:JsonProperty(value = "headerTitle")
    val headerTitle: String = "",
    @param:JsonProperty(value = "bodyTitle")
    val bodyTitle: String = "",
    @param:JsonProperty(value = "headerImage")
    val headerImages: List<ImageResponse>? = null,
    @param:JsonProperty(value = "items")
    val items: List<Item>? = null,
)
