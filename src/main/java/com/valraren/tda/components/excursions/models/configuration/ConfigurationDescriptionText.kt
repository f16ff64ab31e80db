package com.valraren.tda.components.excursions.models.configuration

/**
 * Model for excursion configuration description text item
 */
data class ConfigurationDescriptionText(
    val description: String,
    override val type: ConfigurationItemType = ConfigurationItemType.DESCRIPTION
) : BaseConfigurationItem()
