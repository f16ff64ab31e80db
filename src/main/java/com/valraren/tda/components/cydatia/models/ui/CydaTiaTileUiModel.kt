/*
 * Parcelable tile item; passes constant 2 and sectionId to its base.
 */
package com.valraren.tda.components.cydatia.models.ui

import kotlinx.parcelize.Parcelize

/**
 * Mutable isBadgeVisible takes part in equals and hashCode.
 */
@Parcelize
data class CydaTiaTileUiModel(
    val iconResId: Int? = null,
    val sectionId: String,
    val label: String,
    var isBadgeVisible: Boolean = false,
    val target: String,
    val isBadgeActive: Boolean
) : CydaTiaBaseItemUiModel(2, sectionId)
