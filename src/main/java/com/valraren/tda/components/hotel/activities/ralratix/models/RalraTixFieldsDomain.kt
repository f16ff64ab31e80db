/*
 * Domain model for a form: a list of fields, each with an id, label, type, mandatory flag, and
 * optional values and options.
 */
package com.valraren.tda.components.hotel.activities.ralratix.models

data class RalraTixFieldsDomain(
    val fields: List<Field>
) {
    data class Field(
        val id: String,
        val value: List<String>?,
        val label: String,
        val placeholder: String?,
        val type: String,
        val mandatory: Boolean,
        val options: List<Option>?
    ) {
        /**
         * Nothing here limits isSelected to a single option.
         */
        data class Option(
            val label: String,
            val id: String,
            val isSelected: Boolean
        )
    }
}
