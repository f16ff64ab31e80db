package com.valraren.tda.components.transfer.models

import androidx.annotation.DrawableRes

/**
 * Data class that represents the mapped empty state.
 *
 * @param title the title of the empty state.
 * @param description the description of the empty state.
 * @param image the image of the empty state.
 */
data class EmptyState(
    val title: String,
    val description: String,
    @DrawableRes val image: Int,
)
