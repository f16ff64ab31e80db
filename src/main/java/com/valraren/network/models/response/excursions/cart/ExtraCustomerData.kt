/*
 * Models an extra customer data block from a cart response: a title, an optional description and a
 * wrapper of fields.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraCustomerData(
    @JsonProperty("objectName") val objectName: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("fieldsWrapper") val fieldsWrapper: FieldsWrapper = FieldsWrapper()
)
