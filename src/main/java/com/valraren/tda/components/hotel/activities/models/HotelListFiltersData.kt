/*
 * Parcelable filter state: the filter view models plus a map from integer keys to lists of
 * selected integers.
 */
package com.valraren.tda.components.hotel.activities.models

import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelListFiltersData(
    val filters: List<BaseViewModel>,
    val selected: Map<Int, List<Int>>
) : Parcelable
