/*
 * Parcelable section header; passes constant 1 and sectionId to its base.
 */
package com.valraren.tda.components.cydatia.models.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaTileHeaderUiModel(
    val title: String?,
    val sectionId: String,
    var sectionIndex: Int = 0
) : CydaTiaBaseItemUiModel(1, sectionId)
