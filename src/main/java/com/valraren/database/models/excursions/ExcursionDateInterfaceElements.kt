/*
 * Wraps one non-null JSON string, optionFieldTitle, for excursion date elements.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionDateInterfaceElements(
    @JsonProperty("optionFieldTitle")
    val optionFieldTitle: String
)
