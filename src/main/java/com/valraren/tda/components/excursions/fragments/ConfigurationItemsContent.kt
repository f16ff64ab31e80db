/*
 * Chooses the composable for one row of a lazy configuration list by the runtime type of the item
 * at that index. The item list, the selection callback, the selection StateFlow and the UI model
 * are fixed at construction and passed down to each row as needed.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.configuration.BaseConfigurationItem
import com.valraren.tda.components.excursions.models.configuration.ConfigurationDescriptionText
import com.valraren.tda.components.excursions.models.configuration.ConfigurationOptionsHeader
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigItem
import com.valraren.tda.components.excursions.models.configuration.ConfigurationItemType
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigurationUIModel
import kotlinx.coroutines.flow.StateFlow

class ConfigurationItemsContent(

    private val items: List<BaseConfigurationItem>,

    private val onItemSelected: (ConfigurationItemType) -> Unit,

    private val selectionFlow: StateFlow<Boolean>,

    private val uiModel: ExcursionConfigurationUIModel
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items; headers take their title from uiModel.toolbarTitle
        // rather than from the header item itself, and any other item type renders nothing.
        with(items[index]) {
            when (this) {
                is ConfigurationOptionsHeader -> ConfigurationHeader(uiModel.toolbarTitle)

                is ConfigurationDescriptionText -> ConfigurationDescription(description)

                is ExcursionConfigItem -> ConfigurationItem(this, onItemSelected, selectionFlow)

                else -> Unit
            }
        }
    }
}
