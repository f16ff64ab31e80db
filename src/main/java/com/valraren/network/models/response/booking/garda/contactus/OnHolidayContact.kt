package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class which contains the details about the "on holiday contact" information
 * @param field contains information about the field
 */
data class OnHolidayContact(
    @JsonProperty("title") val title: String = "",
    @JsonProperty("fields") val field: Fields = Fields()
) {

    /**
     * Data class which contains the details about holiday contact fields
     */
    data class Fields(
        @JsonProperty("text") val text: String = "",
        @JsonProperty("phoneTitle") val phoneTitle: String = "",
        @JsonProperty("phone") val phone: String = ""
    )
}
