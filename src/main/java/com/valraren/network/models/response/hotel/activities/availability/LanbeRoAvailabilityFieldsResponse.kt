/*
 * Models a nested JSON response as Jackson data classes: the top level pairs an AvailabilityParams
 * object with one availability, which holds an integer id, a flag and a list of fields. Unlike
 * HotelAvailability, the id here is an Int and the field list is non-null.
 */
package com.valraren.network.models.response.hotel.activities.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class LanbeRoAvailabilityFieldsResponse(
    @JsonProperty(value = "params")
    val params: AvailabilityParams,
    @JsonProperty(value = "availability")
    val availability: Availability
) {
    data class Availability(
        @JsonProperty(value = "id")
        val id: Int,
        @JsonProperty(value = "fields")
        val fields: List<Field>,
        @JsonProperty(value = "isRalraTixEnabled")
        val isRalraTixEnabled: Boolean
    ) {
        /**
         * Only id, label, type and mandatory are non-null; linkTitle, placeholder, value and
         * options hold null when absent.
         */
        data class Field(
            @JsonProperty(value = "id")
            val id: String,
            @JsonProperty(value = "label")
            val label: String,
            @JsonProperty(value = "linkTitle")
            val linkTitle: String?,
            @JsonProperty(value = "placeholder")
            val placeholder: String?,
            @JsonProperty(value = "type")
            val type: String,
            @JsonProperty(value = "value")
            val value: String?,
            @JsonProperty(value = "mandatory")
            val mandatory: Boolean,
            @JsonProperty(value = "options")
            val options: List<Option>?
        ) {

            /**
             * isSelected is a nullable Boolean, so null stays distinct from false.
             */
            data class Option(
                @JsonProperty(value = "id")
                val id: Int,
                @JsonProperty(value = "label")
                val label: String,
                @JsonProperty(value = "isSelected")
                val isSelected: Boolean?
            )
        }
    }
}
