/*
 * Pairs an item id with a display name as a Parcelable value.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ZendeRaDepartureBubblesListItemUiModel(
    val itemId: String,
    val name: String
): Parcelable
