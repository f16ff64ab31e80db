/*
 * Makes an ImageView crop-fill its bounds; the category card applies it once its image loads.
 */
package com.valraren.tda.components.flight.menu.adapter

import android.widget.ImageView

internal object CategoryCenterCropScaler : (ImageView) -> Unit {
    override fun invoke(image: ImageView) {
        image.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
