package com.valraren.tda.data.models.search.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A hotel review shown on a holiday result: the provider, its rating (value on the
 * scaleMin..scaleMax scale, from reviewCount reviews), a link to the reviews, the provider's
 * image and a text. Copied from the stored search result so it can travel in a Parcel.
 */
@Parcelize
data class Review(
    val providerCode: String? = null,
    val providerName: String? = null,
    val scaleMin: Int? = null,
    val scaleMax: Int? = null,
    val value: Float? = null,
    val reviewCount: Int? = null,
    val url: String? = null,
    val image: String? = null,
    val text: String? = null,
) : Parcelable
