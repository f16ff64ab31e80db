/*
 * Makes an ImageView fit inside its bounds; the category card applies it when its image fails.
 */
package com.valraren.tda.components.flight.menu.adapter

import android.widget.ImageView

internal object CategoryFitCenterScaler : (ImageView) -> Unit {
    override fun invoke(image: ImageView) {
        image.scaleType = ImageView.ScaleType.FIT_CENTER
    }
}
