/*
 * Input for building a Meltemex checkout: reference, hotel and pickup IDs may be null, but
 * excursionId is required.
 */
package com.valraren.tda.components.meltemex.models

import com.valraren.tda.components.excursions.models.ExcursionSummaryData

data class MeltemexSummaryData(
    val bookingReference: String?,
    val hotelId: String?,
    val pickupId: String?,
    override val excursionId: String
): ExcursionSummaryData
