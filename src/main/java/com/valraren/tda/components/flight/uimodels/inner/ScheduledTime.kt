/*
 * Pairs a time string with a boolean crossed flag, and is Parcelable so it can sit inside other
 * parcels.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledTime(
    val time: String,
    val crossed: Boolean
) : Parcelable
