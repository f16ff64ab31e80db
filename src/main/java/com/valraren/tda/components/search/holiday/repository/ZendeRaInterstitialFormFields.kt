package com.valraren.tda.components.search.holiday.repository

enum class ZendeRaInterstitialFormFields(val value: String) {
    FROM("from"),
    /**
     * TO uses the key "whereTo", unlike ZendeRaFormFields.TO, which uses "to".
     */
    TO("whereTo"),
    DEPARTURE_DATE("departureDate"),
    FLEXIBILITY("flexibility"),
    DURATION("duration"),
    PAX("pax"),
    TRIPS("trips")
}
