/*
 * Holds ready-to-show labels, drawable icons and optional pickup and transfer texts for one
 * transfer card.
 */
package com.valraren.tda.components.transfer.models

import androidx.annotation.DrawableRes

data class TransferInfoCardUi(
    val transferStatusLabel: String?,
    val transferReassuranceLabel: String,
    val transferLabel: String,
    @DrawableRes val transferIcon: Int,
    val transferNumber: String? = null,
    val pickupLabel: String,
    @DrawableRes val pickupIcon: Int,
    val pickupTime: String? = null,
    val pickupDescription: String? = null,
    val transferDescription: String? = null
)
