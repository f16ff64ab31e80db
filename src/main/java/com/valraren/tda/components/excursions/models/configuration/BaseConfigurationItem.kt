package com.valraren.tda.components.excursions.models.configuration

/**
 * Common model for excursion configuration item
 */
abstract class BaseConfigurationItem {
    /**
     * Header and description items default this, but ExcursionConfigItem must always be given one.
     */
    abstract val type: ConfigurationItemType
}
