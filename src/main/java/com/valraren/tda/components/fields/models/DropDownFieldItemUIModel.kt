/*
 * Parcelable key and value pair for one drop-down option, where both strings default to empty.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DropDownFieldItemUIModel(
    val key: String = "",
    val value: String = ""
): BaseViewModel()
