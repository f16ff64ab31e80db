/*
 * Flight change request with no defaults; promoCode may be null, while pax and flights must be
 * given.
 */
package com.valraren.network.models.request.jalbelia.flight

import com.valraren.network.models.common.AssignedPax

public data class ChangeFlightsRequest(
    val promoCode: String?,
    val pax: List<AssignedPax>,
    val flights: SelectedFlight,
)
