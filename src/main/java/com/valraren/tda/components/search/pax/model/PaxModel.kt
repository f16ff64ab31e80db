package com.valraren.tda.components.search.pax.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model for the Search Passengers screen.
 */
@Parcelize
data class PaxModel(
    val passengers: List<PaxPassengerModel>,
    val configuration: PaxConfigurationModel,
) : Parcelable
