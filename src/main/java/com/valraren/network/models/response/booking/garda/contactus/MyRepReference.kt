package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class which represents a reference of MyRep contact details
 * @param referenceId the id of the reference
 * @param referenceType the type of the reference
 */
data class MyRepReference(
    @JsonProperty("id") val referenceId: String? = null,
    @JsonProperty("type") val referenceType: String? = null
)
