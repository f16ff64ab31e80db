/*
 * Forwards a click on a list model to the screen actions only when the model is a
 * LanbeRoActivityUiModel; a model of any other type is ignored.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions

internal class ActivityModelClickHandler(
    private val screenActions: LanbeRoListScreenActions
) : (BaseViewModel) -> Unit {
    override fun invoke(model: BaseViewModel) {
        (model as? LanbeRoActivityUiModel)?.let {
            screenActions.activityClicked(it)
        }
    }
}
