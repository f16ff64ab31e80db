/*
 * Jackson model of a complaint subcategory that carries its own reasons and extra fields.
 */
package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.Field

/**
 * A missing key or title becomes an empty string; absent lists and text stay null.
 */
data class Subcategory(
    @JsonProperty("key") override val key: String = "",
    @JsonProperty("title") override val title: String = "",
    @JsonProperty("reasons") val reasons: List<Reason>? = null,
    @JsonProperty("additionalFields") val additionalFields: List<Field>? = null,
    @JsonProperty("additionalInformationText") val additionalInformationText: String? = null
) : BaseSelector()
