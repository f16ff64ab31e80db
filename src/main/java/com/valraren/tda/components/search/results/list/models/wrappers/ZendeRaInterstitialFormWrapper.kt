/*
 * Holds search form values read from an Android Bundle, with empty fallbacks for the origin,
 * destination, date and children fields so callers need not check for a missing bundle or key.
 */
package com.valraren.tda.components.search.results.list.models.wrappers

import android.os.Bundle
import convert.toOptionalInt

data class ZendeRaInterstitialFormWrapper(
    val departureAirportsCodes: List<String>?,
    val destinationCodes: List<String>?,
    val departureDate: String?,
    val numberOfAdults: Int?,
    val childrenAges: List<Int>?,
    val trips: Boolean? = null,
    val requiredFields: List<String>?,
    val filters: List<String>?,
    val sortId: String?
) {
    /**
     * A missing key makes the Bundle list and string getters return null, so each elvis fallback
     * covers both a null bundle and an absent entry; trips is false when only the key is missing
     * and null only when the bundle is null, while requiredFields, filters and sortId stay null
     * either way.
     */
    constructor(
        bundle: Bundle?
    ) : this(
        departureAirportsCodes = bundle?.getStringArrayList("from[]")
            ?: emptyList(),
        destinationCodes = bundle?.getStringArrayList("to[]")
            ?: emptyList(),
        departureDate = bundle?.getString("departureDate") ?: "",
        numberOfAdults = bundle?.getString("numberOfAdults").toOptionalInt(),
        childrenAges = bundle?.getIntegerArrayList("childrenAges[]") ?: emptyList(),
        trips = bundle?.getBoolean("trips"),
        requiredFields = bundle?.getStringArrayList("required"),
        filters = bundle?.getStringArrayList("filters[]"),
        sortId = bundle?.getString("sortId")
    )
}
