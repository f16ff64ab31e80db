package com.valraren.network.models.request.complaints

/**
 * Model containing information about Complaint Contacts
 */
data class ComplaintContacts(
    /**
     * Phone number of the customer
     */
    val mobileNumber: String
)
