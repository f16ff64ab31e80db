package com.valraren.tda.components.search.pax.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The configuration for the Search Passengers screen to check the limits.
 */
@Parcelize
data class PaxConfigurationModel(
    val maxParty: Int = 0,
    val maxAdults: Int = 0,
    val maxNonAdults: Int = 0,
    val infantMaxAge: Int = 0,
    val childrenMaxAge: Int = 0,
    val maxInfantPerAdult: Int = 0,
    val maxChildrenPerAdult: Int = 0,
    val minAdultsPerBooking: Int = 0,
    val minAdultsPerInfant: Int = 0,
    val defaultBaseDeepLinkUrl: String = "",
    val defaultAdults: Int = 0,
    val defaultNonAdults: Int = 0,
) : Parcelable
