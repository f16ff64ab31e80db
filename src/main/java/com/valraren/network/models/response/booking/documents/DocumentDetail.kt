/*
 * Jackson response model for one document entry; every field is nullable and defaults to null.
 */
package com.valraren.network.models.response.booking.documents

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The isAvailable field is filled from the JSON key status, so its name does not match the key. A
 * status of true or false sets it.
 */
data class DocumentDetail(
    @param:JsonProperty(value = "documentID")
    val documentID: String? = null,
    @param:JsonProperty(value = "documentName")
    val documentName: String? = null,
    @param:JsonProperty(value = "documentType")
    val documentType: String? = null,
    @param:JsonProperty(value = "url")
    val url: String? = null,
    @param:JsonProperty(value = "date")
    val date: String? = null,
    @param:JsonProperty(value = "status")
    val isAvailable: Boolean? = null,
    @param:JsonProperty(value = "isShareable")
    val isShareable: Boolean? = null
)
