/*
 * Input to createCalendarState; both fields are parsed with FORMAT_DATE.
 */
package com.valraren.tda.components.excursions.interactors

data class DateSelectionWrapper(
    val selectedDateIso: String?,
    val availableIsoDates: List<String>
)
