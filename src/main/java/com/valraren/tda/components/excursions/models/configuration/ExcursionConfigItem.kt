package com.valraren.tda.components.excursions.models.configuration

/**
 * Stores configuration item's data for excursions
 */
data class ExcursionConfigItem(
    val category: String,
    val title: String? = null,
    val titleSmall: String? = null,
    val ctaText: String? = null,
    val enabled: Boolean = true,
    val isSelectionValid: Boolean,
    val accessibleLabels: AccessibleLabels,
    override val type: ConfigurationItemType
) : BaseConfigurationItem()
