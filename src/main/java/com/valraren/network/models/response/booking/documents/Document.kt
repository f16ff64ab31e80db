/*
 * Jackson response model for a group of documents: a type name, a title and a message, plus
 * optional lists of document details and images that default to null.
 */
package com.valraren.network.models.response.booking.documents

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The documentType field is read from the JSON key documentTypeName, not documentType.
 */
data class Document(
    @param:JsonProperty(value = "documentTypeName")
    val documentType: String?,
    @param:JsonProperty(value = "documentTypeTitle")
    val documentTypeTitle: String?,
    @param:JsonProperty(value = "message")
    val message: String?,

    @param:JsonProperty(value = "documentDetails")
    val documentDetails: List<DocumentDetail>? = null,
    @param:JsonProperty(value = "images")
    val images: List<ImageResponse>? = null
)
