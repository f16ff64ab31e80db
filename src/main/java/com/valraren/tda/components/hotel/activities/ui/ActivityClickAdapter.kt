/*
 * Turns a click on any base view model into the manage screen's hotelActivityClicked callback. The
 * check is a safe cast, so subclasses of LanbeRoActivityUiModel also reach the callback.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoManageScreenActions

internal class ActivityClickAdapter(
    private val actions: LanbeRoManageScreenActions,
) : (BaseViewModel) -> Unit {

    /**
     * Models that are not LanbeRoActivityUiModel are ignored without any callback firing.
     */
    override fun invoke(model: BaseViewModel) {
        (model as? LanbeRoActivityUiModel)
            ?.let { actions.hotelActivityClicked(it) }
    }
}
