/*
 * Row with a label and a progress flag, view type 0, parceled by @Parcelize.
 */
package com.valraren.tda.components.search.excursion.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchNearbyUiModel(
    val label: String,
    val showProgress: Boolean,
) : BaseViewModel(0)
