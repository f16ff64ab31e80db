/*
 * Wraps a HotelActivityStatus in a UI model built with constant 18005.
 */
package com.valraren.tda.components.hotel.activities.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelActivityStatusUiModel(
    val status: HotelActivityStatus
) : BaseLanbeRoUiModel(18005)
