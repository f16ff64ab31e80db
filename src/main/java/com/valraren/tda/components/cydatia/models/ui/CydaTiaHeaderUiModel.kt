/*
 * Parcelable trip dashboard header. Destination name and dates are required, while the day count
 * and its label default to null.
 */
package com.valraren.tda.components.cydatia.models.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaHeaderUiModel(
  val destinationName: String,
  val dates: String,
  val numOfDays: String? = null,
  val daysText: String? = null,
) : CydaTiaBaseItemUiModel(CydaTiaBaseItemUiModel.Types.TRIP_DASHBOARD_HEADER)
