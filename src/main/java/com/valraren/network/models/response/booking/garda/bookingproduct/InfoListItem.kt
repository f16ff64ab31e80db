/*
 * Describes one labelled entry of an info list, placed by `order`; only `title` must be given.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The JSON key "value" fills the list property `values`, and `date` is optional.
 */
class InfoListItem(
    @JsonProperty("order") val order: Int = 0,
    @JsonProperty("key") val key: String? = null,
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("title") val title: String,
    @JsonProperty("value") val values: List<String>? = null,
    @JsonProperty("date") val date: Date? = null
)
