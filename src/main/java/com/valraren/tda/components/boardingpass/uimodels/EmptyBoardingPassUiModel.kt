/*
 * Parcelable list item that carries only a message, with model type defaulting to 0.
 */
package com.valraren.tda.components.boardingpass.uimodels

import kotlinx.parcelize.Parcelize

@Parcelize
data class EmptyBoardingPassUiModel(
    val message: String,
    override val modelType: Int = 0
) : BaseBoardingPassUiModel()
