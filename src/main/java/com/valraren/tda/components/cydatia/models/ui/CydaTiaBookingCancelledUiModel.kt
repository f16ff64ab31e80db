/*
 * Parcelable model for a cancelled-booking notice. Every text and call-to-action field is
 * optional, and the item always carries the TRIP_DASHBOARD_BOOKING_CANCELLED code.
 */
package com.valraren.tda.components.cydatia.models.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaBookingCancelledUiModel(
  val header: String? = null,
  val title: String? = null,
  val text: String? = null,
  val ctaText: String? = null,
  val ctaType: String? = null,
  val ctaTarget: String? = null,
) : CydaTiaBaseItemUiModel(
  CydaTiaBaseItemUiModel.Types.TRIP_DASHBOARD_BOOKING_CANCELLED
)
