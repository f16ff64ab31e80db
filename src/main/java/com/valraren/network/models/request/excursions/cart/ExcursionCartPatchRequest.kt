package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is the model for Patch Request to apply the given discount code.
 */
data class ExcursionCartPatchRequest(
    /**
     * The discount code to apply to the cart.
     */
    @JsonProperty("discountCode")
    val discountCode: String
)
