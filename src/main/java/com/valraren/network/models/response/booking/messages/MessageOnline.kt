/*
 * Holds one booking message read from JSON by Jackson. Each property is bound to the key named in
 * its @JsonProperty annotation.
 */
package com.valraren.network.models.response.booking.messages

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Only author, category, subject and contentType are nullable and default to null. Every other
 * property has a non-null type and no default.
 */
data class MessageOnline(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("timestamp")
    val timestamp: Date,
    @JsonProperty("channel")
    val channel: String,
    @JsonProperty("author")
    val author: String? = null,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("alert")
    val alert: Boolean,
    @JsonProperty("category")
    val category: String? = null,
    @JsonProperty("deliveryStatus")
    val deliveryStatus: String,
    @JsonProperty("sentDispatchId")
    val sentDispatchId: Int,
    @JsonProperty("subject")
    val subject: String? = null,
    @JsonProperty("contentType")
    val contentType: String? = null,
    @JsonProperty("body")
    val body: String
)
