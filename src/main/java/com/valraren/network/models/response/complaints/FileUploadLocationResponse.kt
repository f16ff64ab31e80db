/*
 * Describes the key, the upload address and the validity time for a complaint file upload.
 */
package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The validity string is parsed with the Z pattern, which expects a numeric offset such as +0000.
 * It is a var that defaults to construction time.
 */
data class FileUploadLocationResponse(
    @JsonProperty("key") val key: String,
    @JsonProperty("uploadUri") val uploadUri: String,
    @JsonProperty("validity") @JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm:ssZ"
    ) var validity: Date = Date(),
)
