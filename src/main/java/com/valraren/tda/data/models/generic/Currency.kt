package com.valraren.tda.data.models.generic

import android.os.Parcelable
import com.valraren.utils.SymbolPosition
import kotlinx.parcelize.Parcelize

/**
 * A currency as the app's screens use it, with the symbol position already parsed
 * (CurrencyDtoMapper builds it from the response or the stored entity).
 */
@Parcelize
data class Currency(
    val code: String = "",
    val symbol: String = "",
    val position: SymbolPosition = SymbolPosition.UNKNOWN,
    val locale: String? = null
) : Parcelable
