/*
 * Holds an optional surname, booking reference and departure date as strings, each null by
 * default.
 */
package com.valraren.tda.data.models.api.booking

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class EmailFieldData(
    val surname: String? = null,
    val bookingRef: String? = null,
    val departureDate: String? = null,
)
