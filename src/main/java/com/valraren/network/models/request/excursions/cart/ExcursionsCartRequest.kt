package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request body for the excursions cart.
 */
data class    ExcursionsCartRequest(
    /**
     * The first name of the customer.
     */
    @JsonProperty("firstName")
    val firstName: String,

    /**
     * The last name of the customer.
     */
    @JsonProperty("lastName")
    val lastName: String,

    /**
     * The email of the customer.
     */
    @JsonProperty("email")
    val email: String,

    /**
     * Extra customer data.
     */
    @JsonProperty("extraCustomerData")
    val extraCustomerData: ExtraCustomerData? = null,

    /**
     * Additional passenger data.
     */
    @JsonProperty("additionalPaxData")
    val additionalPaxData: AdditionalPaxData? = null,

    /**
     * Newsletter subscription preferences of the customer.
     */
    @JsonProperty("newsletters")
    val newsletters: List<NewsletterItem>? = null
)
