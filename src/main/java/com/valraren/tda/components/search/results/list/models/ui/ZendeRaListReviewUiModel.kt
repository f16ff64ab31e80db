/*
 * Optional rating and review images and texts for a list item. @Parcelize generates the code that
 * writes and reads these nullable fields.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class ZendeRaListReviewUiModel(
    val ratingImageUrl: String? = null,
    val ratingBadge: String? = null,
    val reviewImage: String? = null,
    val reviewText: String? = null,
) : Parcelable
