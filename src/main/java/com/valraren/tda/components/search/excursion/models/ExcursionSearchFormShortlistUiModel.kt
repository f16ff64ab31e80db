/*
 * Pairs a drawable resource id with a text string, compared by value.
 */
package com.valraren.tda.components.search.excursion.models

import androidx.annotation.DrawableRes

data class ExcursionSearchFormShortlistUiModel(
    @DrawableRes val drawable : Int,
    val text: String
)
