/*
 * Parcelable item with optional text, passing constant 8 to its base.
 */
package com.valraren.tda.components.cydatia.models.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaSwitcherUiModel(
    val text: String? = null
) : CydaTiaBaseItemUiModel(8)
