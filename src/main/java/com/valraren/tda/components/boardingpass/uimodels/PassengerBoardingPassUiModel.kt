/*
 * Parcelable list item for one passenger's boarding pass, holding its deeplink and flight number
 * and overriding the data id and model type.
 */
package com.valraren.tda.components.boardingpass.uimodels

import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerBoardingPassUiModel(
    val name: String,
    val deeplink: String,
    val flightNumber: String,
    override val dataId: String?,
    override val modelType: Int
) : BaseBoardingPassUiModel()
