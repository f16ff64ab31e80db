/*
 * Maps the JSON key paymentDeeplink onto the Kotlin property paymentLink.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionsCartPaymentLinkResponse(
    @JsonProperty("paymentDeeplink")
    val paymentLink: String
)
