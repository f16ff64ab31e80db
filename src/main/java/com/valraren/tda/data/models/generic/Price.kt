/*
 * Pairs a price string with the passenger type it applies to, parceled through @Parcelize.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(
    val paxType: PaxType = PaxType(),
    val price: String = ""
): Parcelable
