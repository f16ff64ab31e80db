package com.valraren.tda.components.transfer.models

/**
 * Data class that represents the mapped live track CTA.
 *
 * @param text the text of the live track CTA.
 * @param onClick the click action of the live track CTA.
 */
data class LiveTrackCta(
    val text: String,
    val onClick: () -> Unit,
)
