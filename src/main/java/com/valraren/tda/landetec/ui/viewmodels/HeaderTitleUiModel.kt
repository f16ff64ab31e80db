/*
 * Wraps one required title string for a header row.
 */
package com.valraren.tda.landetec.ui.viewmodels

import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderTitleUiModel(val title: String) : BaseViewModel(10033)
