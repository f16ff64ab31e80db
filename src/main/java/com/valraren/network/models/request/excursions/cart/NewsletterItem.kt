package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Sent as a "key"/"value" pair, where value is a non-null JSON boolean.
 */
data class NewsletterItem(
    /**
     * The name of the newsletter.
     */
    @JsonProperty("key")
    val key: String,
    /**
     *  To set their subscription
     */
    @JsonProperty("value")
    val value: Boolean
)
