/*
 * Pairs a fallback string resource id with a list of selection items; @Parcelize generates its
 * Parcel writing and reading.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcelable
import androidx.annotation.StringRes
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class FitTextData(
    @StringRes val fallbackResId: Int,
    val selectableItems: List<SelectionItem>
) : Parcelable
