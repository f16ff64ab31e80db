package com.valraren.tda.data.models.hotel

import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity

/**
 * Everything the hotel check-in form is built from: the selectable country codes, the passengers
 * with their guest sections, and the values already saved for each passenger.
 */
data class HotelCheckInForm(
    val countryCodes: Map<String, String>,
    val formPersonalAttributes: List<HotelCheckInPaxEntity>,
    val savedFields: List<SavedField>,
) {
    /**
     * One saved form value of one passenger; paxId is the passenger id in string form.
     */
    data class SavedField(
        val paxId: String,
        val key: String,
        val value: String,
    )
}
