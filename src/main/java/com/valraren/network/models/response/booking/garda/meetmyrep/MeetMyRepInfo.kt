/*
 * Holds one rep's name, contact details, workdays, description and two image URLs as non-null
 * strings. Each is mapped from the JSON key spelled like its property, including langauge.
 */
package com.valraren.network.models.response.booking.garda.meetmyrep

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetMyRepInfo(
    @JsonProperty("name") val name: String,
    @JsonProperty("langauge") val langauge: String,
    @JsonProperty("workdays") val workdays: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("phone") val phone: String,
    @JsonProperty("email") val email: String,
    @JsonProperty("repImageUrl") val repImageUrl: String,
    @JsonProperty("campaignImageUrl") val campaignImageUrl: String,
)
