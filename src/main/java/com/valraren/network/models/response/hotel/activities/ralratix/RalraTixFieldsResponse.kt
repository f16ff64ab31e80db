/*
 * Describes a booker registration form read from JSON as a list of fields, each with an id, label,
 * type, mandatory flag, optional prefilled values and optional selectable options.
 */
package com.valraren.network.models.response.hotel.activities.ralratix

import com.fasterxml.jackson.annotation.JsonProperty

data class RalraTixFieldsResponse(
    @JsonProperty("fields")
    val fields: List<RalraTixBookerRegisterField>
) {
    /**
     * Value is a list, so one field can carry several entries; value, placeholder and options may
     * be null.
     */
    data class RalraTixBookerRegisterField(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("value")
        val value: List<String>?,
        @JsonProperty("label")
        val label: String,
        @JsonProperty("placeholder")
        val placeholder: String?,
        @JsonProperty("type")
        val type: String,
        @JsonProperty("mandatory")
        val mandatory: Boolean,
        @JsonProperty("options")
        val options: List<RalraTixBookerRegisterOption>?
    ) {

        /**
         * IsSelected is nullable, so an option may arrive with no selection state.
         */
        data class RalraTixBookerRegisterOption(
            @JsonProperty("label")
            val label: String,
            @JsonProperty("id")
            val id: String,
            @JsonProperty("isSelected")
            val isSelected: Boolean?
        )
    }
}
