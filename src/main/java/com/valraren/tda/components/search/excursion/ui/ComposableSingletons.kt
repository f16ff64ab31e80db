/*
 * Holds one composable lambda that stacks two ExcursionTitle blocks top-aligned in a column: one
 * with fixed sample title and description text, the other with the same title only.
 */
package com.valraren.tda.components.search.excursion.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val excursionTitleLambda: @Composable () -> Unit = {
    Column(
      verticalArrangement = Arrangement.Top
    ) {
      ExcursionTitle(
        title = "Excursions booked in the app are available to view in your bookings",
        description = "Booking available from date A to date B"
      )
      // Omits the description, so this title relies on ExcursionTitle's default for it.
      ExcursionTitle(
        title = "Excursions booked in the app are available to view in your bookings"
      )
    }
  }
}
