package com.valraren.tda.core.country

import androidx.annotation.DrawableRes

/**
 * CountryInfo represent country related data.
 *
 * @param code country code, used to identify the country.
 * @param text country name which is visible to user
 * @param analyticsText country name used for analytics
 * @param icon flag drawable of the country
 */
data class CountryInfo(
    val code: String,
    val text: String,
    val analyticsText: String,
    @DrawableRes val icon: Int
)
