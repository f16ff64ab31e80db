/*
 * Holds a phone number split into a nullable country code and number.
 */
package com.valraren.authentication.model.success

import json.JsonName

data class Phone(
    @JsonName("countryCode")
    val countryCode: String?,
    @JsonName("number")
    val number: String?
)
