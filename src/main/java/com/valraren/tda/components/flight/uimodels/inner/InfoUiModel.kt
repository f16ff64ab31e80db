/*
 * Parcelable holder for an airport's code, name and actual time, all kept as text.
 */
package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoUiModel(
    val airportCode: String,
    val airport: String,
    val actualTime: String
) : Parcelable
