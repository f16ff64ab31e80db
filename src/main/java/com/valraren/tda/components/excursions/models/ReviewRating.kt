package com.valraren.tda.components.excursions.models

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

/** Rating aggregation details for an excursion product. */
@Parcelize
@StabilityInferred(parameters = 0)
data class ReviewRating(
    val reviewLabel: String,
    val reviewsCount: Int,
    val reviewPercentage: String,
    val maxNumberReviews: Int,
): Parcelable
