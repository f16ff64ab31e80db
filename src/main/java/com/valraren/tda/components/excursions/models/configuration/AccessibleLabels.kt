package com.valraren.tda.components.excursions.models.configuration

/**
 * Stores configuration items accessibility label for excursions
 */
data class AccessibleLabels(
    val itemLabel: String = "",
    val categoryLabel: String = "",
    val titleLabel: String = "",
    val ctaLabel: String = ""
)
