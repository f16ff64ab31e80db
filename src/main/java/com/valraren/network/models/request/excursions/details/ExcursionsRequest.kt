/*
 * Holds optional search criteria for an excursion listing query, where null means that criterion
 * was not given.
 */
package com.valraren.network.models.request.excursions.details

/**
 * Unlike the other fields, requestCode, sortId and selectedFilters are mutable, so they can be
 * changed on an existing instance.
 */
data class ExcursionsRequest(
    var requestCode: String = "",
    val hotelId: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val reservationCode: String? = null,
    val hotelName: String? = null,
    val campaign: String? = null,
    val categoryId: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val excursionId: String? = null,
    val latitude: Float? = null,
    val longitude: Float? = null,
    var sortId: String? = null,
    var selectedFilters: List<String>? = null,
    val text: String? = null,
    val categoryIn: String? = null,
    val countryId: String? = null
)
