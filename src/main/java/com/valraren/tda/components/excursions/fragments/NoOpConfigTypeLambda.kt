package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.models.configuration.ConfigurationItemType

// No-op callback for the configuration item preview.
internal object NoOpConfigTypeLambda : (ConfigurationItemType) -> Unit {
    /**
     * Ignores every item type, so preview clicks have no effect.
     */
    override fun invoke(it: ConfigurationItemType) {
        // No-op
    }
}
