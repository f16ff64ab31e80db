/*
 * Pairs an optional image string with optional text for one carousel entry.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcelable
import com.valraren.tda.data.models.generic.TextItems
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so TextItems must itself be parcelable.
 */
@Parcelize
data class CollectionCarouselUiModel(
    val image: String? = null,
    val text: TextItems? = null,
): Parcelable
