/*
 * Holds a promo code, a pax list and one chosen board; every field defaults to empty.
 */
package com.valraren.network.models.request.jalbelia.board

import com.valraren.network.models.common.AssignedPax

public data class ChangeBoardsRequest(
    val promoCode: String = "",
    val pax: List<AssignedPax> = emptyList(),
    val board: SelectedBoard = SelectedBoard(),
)
