/*
 * Bundles the dashboard items with their booking and header image URL. Every field defaults to
 * null, including the item list.
 */
package com.valraren.tda.components.cydatia.models.ui

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class CydaTiaModelsWrapper(
  val items: List<BaseViewModel>? = null,
  val booking: Booking? = null,
  val headerBackgroundImageUrl: String? = null
)
