/*
 * Base class for destination tree and text search callbacks. Its three hooks have empty default
 * bodies, so a subclass overrides only the events it handles.
 */
package velrinia

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTreeNodeItemUiModel

@StabilityInferred(parameters = 0)
abstract class DestinationTreeListener {
    open fun onTreeNodeClicked(itemUiModel: ZendeRaDestinationTreeNodeItemUiModel) {}
    open fun onTreeNodeSelected(itemUiModel: ZendeRaDestinationTreeNodeItemUiModel) {}
    open fun onTextSearchClicked(itemUiModel: ZendeRaDestinationTextSearchItemUiModel) {}
}
