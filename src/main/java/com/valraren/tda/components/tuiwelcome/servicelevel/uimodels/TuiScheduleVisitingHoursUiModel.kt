/*
 * Holds nullable visiting hours and location text as one Parcelable data value.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuiScheduleVisitingHoursUiModel(
    val hours: String?,
    val location: String?
): Parcelable
