/*
 * Bundles the detail screen's callbacks; unlike the book screen set, none has a default, so every
 * handler must be supplied on construction.
 */
package com.valraren.tda.components.hotel.activities.screenactions

import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel

data class LanbeRoDetailScreenActions(
    val onContactClick: (contactType: Int, contact: String) -> Unit,
    val onMapClick: (MapInfoCardViewModel) -> Unit,
    val onPrimaryButtonClick: () -> Unit,
    val onSecondaryButtonClick: () -> Unit,
    val onEditRegisterClick: () -> Unit,
    val hideBanner: () -> Unit,
    val loadActivity: () -> Unit
)
