package com.valraren.tda.components.accommodation.pax.models

/**
 * Config class to hold pax selection rules that the user should follow while searching
 * for a stay.
 * */
internal data class AccommodationPaxConfig(
    // Maximum Pax per booking. Adults + Non-Adults
    val maxParty: Int,
    // Maximum allowed Adults per booking
    val maxAdults: Int,
    // Maximum allowed Non-Adults per booking
    val maxNonAdults: Int,
    // Maximum allowed years for a pax to be counted as infant
    val infantMaxAge: Int,
    // Maximum allowed years for a pax to be counted as child
    val childrenMaxAge: Int,
    // Maximum number of Infants per Adult
    val maxInfantPerAdult: Int,
    // Maximum number of Children per Adult
    val maxChildrenPerAdult: Int,
    // Minimum number of Adults required per booking
    val minAdultsPerBooking: Int,
    // Minimum number of adults required per booking that has 1 or more Infants
    val minAdultsPerInfant: Int,
)
