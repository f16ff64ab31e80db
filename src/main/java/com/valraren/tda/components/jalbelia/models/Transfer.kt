package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @property title Title of the Transfer
 * @property type Type of the transfer
 * @property description Description of the Transfer
 * @property direction Direction of the Transfer
 * @property ctaTypeEnabled Check whether cta enabled
 */
data class Transfer(
    @JsonProperty(value = "title", required = true) val title: String,
    @JsonProperty(value = "type", required = true) val type: TransferType,
    @JsonProperty("description") val description: String?,
    @JsonProperty("direction") val direction: List<DirectionType>? = null,
    @JsonProperty("cta") val ctaTypeEnabled: Boolean? = null,
)
