/*
 * Base for the bubble list's callback, which receives the model of the bubble whose remove control
 * was tapped.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureBubblesListItemUiModel

@StabilityInferred(parameters = 0)
abstract class DepartureBubbleClickListener {
    abstract fun onItemClick(model: ZendeRaDepartureBubblesListItemUiModel)
}
