package com.valraren.tda.components.transfer.models

/**
 * Data class that represents the mapped duration.
 *
 * @param text the text of the duration.
 */
data class Duration(
    val text: String,
)
