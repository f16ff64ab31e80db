/*
 * Exposes a CameraGalleryUiModel's onClick as a plain no-argument function.
 */
package com.valraren.tda.components.croppingtool.ui

import com.valraren.tda.ui.models.CameraGalleryUiModel

class GalleryItemClickAction(private val model: CameraGalleryUiModel) : () -> Unit {
    override operator fun invoke() {
        model.onClick()
    }
}
