/*
 * Supplies the tooltip popup's size: a fixed width in pixels from the dimen_320 resource, with
 * WRAP_CONTENT as the height.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import android.util.Size
import android.view.ViewGroup

internal class TooltipSizeProvider(private val fragment: PickupMapFragment) :
    Function0<Size> {
    override fun invoke(): Size {
        return android.util.Size(
            fragment.resources.getDimensionPixelSize(
                com.valraren.tda.R.dimen.dimen_320
            ),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
