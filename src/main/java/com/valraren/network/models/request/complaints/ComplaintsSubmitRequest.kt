package com.valraren.network.models.request.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request  model for Submit Complaint
 */
data class ComplaintsSubmitRequest(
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
     * Booking ID Number
     */
    @field:JsonProperty("bookingID")
    val bookingId: String,
    /**
     * Array of problems
     */
    val problems: List<ComplaintProblems>? = null,
    /**
     * List of file attachments
     */
    val files: List<ComplainsAttachment>? = null,
    /**
     * Customers contact details
     */
    val contacts: ComplaintContacts,
    /**
     * Date of departure
     */
    val departureDate: String? = null
)
