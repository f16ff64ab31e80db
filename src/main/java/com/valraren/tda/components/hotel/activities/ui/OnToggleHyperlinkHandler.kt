/*
 * Forwards a field tap to hyperlink navigation only when the field is a toggle with a non-null
 * hyperlink; every other field model is ignored.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.ToggleFieldUIModel
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoBookScreenActions

class OnToggleHyperlinkHandler(
    private val actions: LanbeRoBookScreenActions
) : (BaseFieldUIModel) -> Unit {
    override fun invoke(model: BaseFieldUIModel) {
        val toggle = model as? ToggleFieldUIModel ?: return
        toggle.hyperLink?.let { link ->
            actions.navigateToHyperlink(link)
        }
    }
}
