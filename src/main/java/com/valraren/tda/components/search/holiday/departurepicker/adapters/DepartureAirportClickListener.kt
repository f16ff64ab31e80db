/*
 * Base for the departure airport adapter's click callback, which receives the model of the tapped
 * row.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel

@StabilityInferred(parameters = 0)
abstract class DepartureAirportClickListener {
    abstract fun onItemClick(model: ZendeRaDepartureUiModel)
}
