/*
 * Base class for click callbacks on destination bubble items; subclasses must implement its single
 * handler.
 */
package velrinia

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel

@StabilityInferred(parameters = 0)
abstract class DestinationBubbleListener {
    abstract fun onBubbleClicked(itemUiModel: ZendeRaDestinationBubblesListItemUiModel)
}
