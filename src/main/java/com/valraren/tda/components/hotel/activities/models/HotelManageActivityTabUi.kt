package com.valraren.tda.components.hotel.activities.models

import com.valraren.tda.ui.tabs.utils.TuiTabTypes

/**
 * UI model to provide a tabs based on the HotelManageActivityTabState
 *
 * @param state: HotelManageActivityTabState
 * @param tab: TuiTabTypes
 * @param hasRalraTixRegistration: Boolean
 */
data class HotelManageActivityTabUi(
    val state: HotelManageActivityTabState,
    val tab: TuiTabTypes,
    val hasRalraTixRegistration: Boolean
)
