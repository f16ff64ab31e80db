/*
 * Groups an account's optional profile sections, each bound to a JSON key.
 */
package com.valraren.authentication.model.success

import json.JsonName

/**
 * No defaults here: every field, though nullable, must be passed explicitly.
 */
data class AccountData(
    @JsonName("title") val title: String?,
    @JsonName("address") val address: Address?,
    @JsonName("phone") val phone: Phone?,
    @JsonName("emergencyContact") val emergencyContact: EmergencyContact?,
    @JsonName("additionalPassengers") val additionalPassengers: List<AdditionalPassenger>?
)
