package com.valraren.tda.components.transfer.models

/**
 * Data class that represents the mapped LastUpdated section.
 *
 * @param timestamp the timestamp of the last updated section.
 * @param ctaText the text of the CTA.
 * @param onClick the click action of the CTA.
 */
data class LastUpdated(
    val timestamp: Long,
    val ctaText: String,
    val onClick: () -> Unit,
)
