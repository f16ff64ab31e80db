package com.valraren.tda.components.excursions.models.configuration

/**
 * Model for excursion configuration header item
 */
data class ConfigurationOptionsHeader(
    val header: String,
    override val type: ConfigurationItemType = ConfigurationItemType.HEADER
) : BaseConfigurationItem()
