/*
 * Bundles assigned passengers with chosen inbound and outbound flight options and a promo code.
 */
package com.valraren.tda.data.models.response.jalbelia

import com.valraren.network.models.common.AssignedPax

data class ChangeFlightsExtrasRequest(
    val pax: List<AssignedPax>,
    val promoCode: String = "",
    val inbound: SelectedFlightOption,
    val outbound: SelectedFlightOption,
)
