package com.valraren.network.models.request.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request model for submit complaints for user info
 */
data class ComplaintsUserInfoRequest(
    /**
     * Booking ID Number
     */
    @field:JsonProperty("bookingID")
    val bookingId: String,
    /**
     * Customers first name
     */
    val firstName: String,
    /**
     * Customers last name
     */
    val lastName: String,
    /**
     * Customers email address
     */
    val email: String,
    /**
     * Date of departure
     */
    val departureDate: String,
)
