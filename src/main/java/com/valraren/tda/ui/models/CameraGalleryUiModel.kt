/*
 * Pairs a display title with the handler run when it is chosen.
 */
package com.valraren.tda.ui.models

data class CameraGalleryUiModel(
    val title: String,
    val onClick: () -> Unit
)
