package com.valraren.tda.components.excursions.fragments.pickup.map

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.ImageButtonTextBinding

/**
 * Supplies the bound tooltip layout's root to the anchored popup.
 */
internal class TooltipRootProvider(private val binding: ImageButtonTextBinding) :
    Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout {
        return binding.root
    }
}
