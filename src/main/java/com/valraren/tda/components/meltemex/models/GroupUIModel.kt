/*
 * Parcelable UI model for one group, with optional price details and a selection flag that
 * defaults to false.
 */
package com.valraren.tda.components.meltemex.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupUIModel (
    val groupCode: String,
    val groupName: String,
    val groupPriceDetails: String?,
    val isSelected: Boolean = false
): BaseViewModel()
