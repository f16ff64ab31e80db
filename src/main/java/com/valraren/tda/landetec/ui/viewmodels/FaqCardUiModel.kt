/*
 * Describes one FAQ card for the UI: an optional icon resource id, title, subtitle and URL, all
 * null by default. It is tagged with the fixed value 23000 passed to BaseViewModel.
 */
package com.valraren.tda.landetec.ui.viewmodels

import kotlinx.parcelize.Parcelize

@Parcelize
data class FaqCardUiModel(
    val icon: Int? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val url: String? = null
) : BaseViewModel(23000)
