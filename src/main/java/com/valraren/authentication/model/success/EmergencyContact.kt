/*
 * Holds an emergency contact's name, phone parts and relationship, all nullable.
 */
package com.valraren.authentication.model.success

data class EmergencyContact(
    val firstName: String?,
    val lastName: String?,
    val phoneCountryCode: String?,
    val phoneNumber: String?,
    val relationship: String?
)
