package com.valraren.tda.components.fields.mappers

/**
 * Represents different types of form fields with their string values.
 */
enum class FieldType(val value: String) {
    // Basic field types
    STRING(value = "string"),
    TEXT_BOX(value = "textBox"),
    NUMBER(value = "number"),
    INTEGER(value = "integer"),

    // Selection fields
    DROPDOWN(value = "dropdown"),
    /**
     * Values mix snake_case and camelCase, and lookup ignores only case, so "multiSelect" does not
     * match this entry.
     */
    MULTI_SELECT(value = "multi_select"),
    SELECT(value = "select"),

    // Date fields
    DATE(value = "date"),

    // Boolean/Checkbox/Toggle fields
    CHECKBOX(value = "checkbox"),
    RADIO_BUTTON(value = "radioButton"),
    TOGGLE(value = "toggle"),
    TOGGLE_WITH_STRING(value = "toggle_with_string"),

    // Counter fields
    INCREMENTAL_COUNTER(value = "incrementalCounter"),

    // Heading fields
    SECTION_HEADING(value = "section_heading");

    /**
     * Lookup trims the input and ignores case, so " Date " and "DATE" both give DATE; unmatched
     * input gives null. find returns the first hit, so values must stay distinct ignoring case.
     */
    companion object {
        /**
         * Converts a string value to the corresponding FieldType.
         *
         * @param value String value to look up, compared trimmed and ignoring case
         * @return Corresponding FieldType or null if not found
         */
        fun fromValue(value: String): FieldType? =
            FieldType.entries.find { it.value.equals(other = value.trim(), ignoreCase = true) }
    }
}
