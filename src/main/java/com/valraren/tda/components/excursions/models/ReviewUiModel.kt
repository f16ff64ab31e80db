/*
 * Holds one review's user name, rating and country-and-date text, all as preformatted strings.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * commentData keeps the comment text first, followed by two Int values.
 */
@Parcelize
data class ReviewUiModel(
    val userName: String,
    val rating: String,
    val countryAndDate: String,
    val commentData: Triple<String, Int, Int>
) : Parcelable
