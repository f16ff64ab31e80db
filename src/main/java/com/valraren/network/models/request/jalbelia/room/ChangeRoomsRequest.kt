/*
 * Holds a promo code, a pax list and a list of selected rooms, each empty by default.
 */
package com.valraren.network.models.request.jalbelia.room

import com.valraren.network.models.common.AssignedPax

public data class ChangeRoomsRequest  (
    public val promoCode: String = "",
    val pax: List<AssignedPax> = emptyList(),
    val rooms: List<SelectedRoom> = emptyList()
)
