package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra customer data.
 */
data class ExtraCustomerData(
    @JsonProperty("objectName")
    val objectName: String,

    @JsonProperty("fieldsWrapper")
    val fieldsWrapper: FieldsWrapper
)
