/*
 * Section title with departure and arrival ScheduledTime values, both Parcelable, so Parcelize can
 * write the whole model.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledSectionUiModel(
    val title: String,
    val departureTime: ScheduledTime,
    val arrivalTime: ScheduledTime
) : Parcelable
