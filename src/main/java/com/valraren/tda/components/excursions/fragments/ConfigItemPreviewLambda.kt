/*
 * Renders one configuration item from fixed sample values. It builds a set of accessible labels
 * and a date-type item. It then passes both to ConfigurationItem, together with a callback that
 * ignores clicks and a validation flow that holds true.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.models.configuration.AccessibleLabels
import com.valraren.tda.components.excursions.models.configuration.ConfigurationItemType
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigItem
import kotlinx.coroutines.flow.MutableStateFlow

// Preview of a configuration item with static sample data.
internal class ConfigItemPreviewLambda {
    @Composable
    operator fun invoke() {
        val labels = AccessibleLabels(
            "stringProvider.getString(R.string.meltemex_configuration_title)",
            "stringProvider.getString(R.string.meltemex_configuration_options_title)",
            "stringProvider.getString(R.string.meltemex_configuration_content_loading_progress)",
            "stringProvider.getString(R.string.meltemex_config_data_group)"
        )
        // Sample time slot: it is enabled and marked valid, and it has no small title.
        val previewItem = ExcursionConfigItem(
            category = "Time slot",
            title = "08:30",
            titleSmall = null,
            ctaText = "change",
            enabled = true,
            isSelectionValid = true,
            accessibleLabels = labels,
            type = ConfigurationItemType.DATE
        )
        // Each call creates a new MutableStateFlow holding true, because nothing here remembers
        // it, and NoOpConfigTypeLambda discards the clicked type.
        ConfigurationItem(
            itemConfig = previewItem,
            onClick = NoOpConfigTypeLambda,
            validationState = MutableStateFlow(true)
        )
    }
}
