/*
 * Holds optional cart customer data. Every field has a default, and newsletters defaults to a
 * no-argument Newsletters() instance rather than null.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionsCartResponse(
    @JsonProperty("extraCustomerData")
    val extraCustomerData: ExtraCustomerData? = null,
    @JsonProperty("additionalPaxData")
    val additionalPaxData: AdditionalPaxData? = null,
    @JsonProperty("newsletters")
    val newsletters: Newsletters = Newsletters()
)
