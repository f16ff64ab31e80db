/*
 * Carries the parameters of an excursion results search; every field has a default, so callers set
 * only what they know.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.landetec.location.Coordinates

    /**
     * excursionType defaults to -1 and is the type passed to the filters repository when falling
     * back to default filters; filters is what the paging manager receives after that reset.
     */
    data class ExcursionResultsData(
    val hotelId: String? = null,
    val hotelName: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val reservationCode: String? = null,
    val campaign: String? = null,
    val categoryId: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val excursionId: String? = null,
    val coordinates: Coordinates? = null,
    val fromExcursionSearchForm: Boolean = false,
    val excursionType: Int = -1,
    val location: String? = null,
    val filters: List<String>? = null,
    val promoCode: String? = null,
    val text: String? = null,
    val categoryIn: String? = null,
    val countryId: String? = null,
    /** True when the results show neither the dates-and-destination title nor the bookings entry. */
    val hideHeaders: Boolean = false
)
