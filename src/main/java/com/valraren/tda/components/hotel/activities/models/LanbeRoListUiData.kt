/*
 * Groups calendar, activity and filter view-model lists with a venue id; every default is empty.
 */
package com.valraren.tda.components.hotel.activities.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class LanbeRoListUiData(
    val calendar: List<BaseViewModel> = listOf(),
    val activities: List<BaseViewModel> = listOf(),
    val filters: List<BaseViewModel> = listOf(),
    val venueId: String = "",
)
