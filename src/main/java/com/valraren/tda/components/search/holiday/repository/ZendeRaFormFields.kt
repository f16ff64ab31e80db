package com.valraren.tda.components.search.holiday.repository

/**
 * Enum to hold the form field values of search form
 */
enum class ZendeRaFormFields(val value : String) {
    /**
     * These values are matched against the config's displayedFields strings, so keep them
     * unchanged.
     */
    FROM("from"),
    TO("to"),
    DEPARTURE_DATE("departureDate"),
    FLEXIBILITY("flexibility"),
    DURATION("duration"),
    PAX("pax"),
    CLEAR("clear");

    companion object
}
