/*
 * Groups a Currency with a list of per-passenger-type prices, parceled through @Parcelize.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceDetails(
    val currency: Currency = Currency(),
    val prices: List<Price> = emptyList()
): Parcelable
