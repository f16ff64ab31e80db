package com.valraren.tda.data.models.search.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The hotel-brand banner of a holiday: its image and optional box and text colours. Copied from
 * the stored search result so it can travel in a Parcel.
 */
@Parcelize
data class HotelBrandBanner(
    val image: String? = null,
    val boxColor: String? = null,
    val textColor: String? = null,
) : Parcelable
