/*
 * Groups the manage screen's callbacks, including tab selection, navigation, activity clicks,
 * editing the registration, retry and dismissing the banner.
 */
package com.valraren.tda.components.hotel.activities.screenactions

import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel

/**
 * No parameter has a default, so every callback must be supplied.
 */
data class LanbeRoManageScreenActions(
    val tabSelected: (position: Int) -> Unit,
    val navigateToActivities: () -> Unit,
    val hotelActivityClicked: (LanbeRoActivityUiModel) -> Unit,
    val onEditRegisterClick: () -> Unit,
    val retry: () -> Unit,
    val dismissBanner: () -> Unit
)
