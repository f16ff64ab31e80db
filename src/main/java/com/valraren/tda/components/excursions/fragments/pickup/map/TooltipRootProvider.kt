/*
 * Supplies the tooltip binding's root layout as the popup content view that TooltipLayoutListener
 * passes to AnchoredPopupHelper.showPopup.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import androidx.constraintlayout.widget.ConstraintLayout
import com.valraren.tda.databinding.ExcursionPickupPointsMapTooltipLayoutBinding

internal class TooltipRootProvider(private val binding: ExcursionPickupPointsMapTooltipLayoutBinding) :
    Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout {
        return binding.root
    }
}
