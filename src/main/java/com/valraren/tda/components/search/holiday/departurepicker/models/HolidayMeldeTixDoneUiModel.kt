/*
 * A Parcelable pair of visibility and clickability flags for a done element.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
public data class HolidayMeldeTixDoneUiModel(
    public val isVisible: Boolean,
    public val isClickable: Boolean
) : Parcelable
