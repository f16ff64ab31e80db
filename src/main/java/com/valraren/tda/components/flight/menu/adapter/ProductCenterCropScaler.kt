/*
 * Makes an ImageView crop-fill its bounds; the product card applies it once its product image
 * loads.
 */
package com.valraren.tda.components.flight.menu.adapter

import android.widget.ImageView

internal object ProductCenterCropScaler : (ImageView) -> Unit {
    override fun invoke(productImage: ImageView) {
        productImage.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
