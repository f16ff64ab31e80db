/*
 * Makes an ImageView fit inside its bounds; the product card applies it when its image fails.
 */
package com.valraren.tda.components.flight.menu.adapter

import android.widget.ImageView

internal object ProductFitCenterScaler : (ImageView) -> Unit {
    override fun invoke(productImage: ImageView) {
        productImage.scaleType = ImageView.ScaleType.FIT_CENTER
    }
}
