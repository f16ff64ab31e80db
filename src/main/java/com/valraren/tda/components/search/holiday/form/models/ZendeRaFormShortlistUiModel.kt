package com.valraren.tda.components.search.holiday.form.models

import androidx.annotation.DrawableRes

/**
 * Data model representing holiday search form shortlist UI model
 */
data class ZendeRaFormShortlistUiModel(
    @DrawableRes
    val drawable: Int,
    val text: String
)
