/*
 * Passes a clicked calendar item on to the list screen actions, but only when the model is a
 * LanbeRoCalendarDayUiModel; other models are ignored.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions

internal class CalendarDayClickHandler(
    private val screenActions: LanbeRoListScreenActions,
) : (BaseViewModel) -> Unit {
    override fun invoke(model: BaseViewModel) {
        // as? gives null for any other model type instead of throwing.
        val dayModel = model as? LanbeRoCalendarDayUiModel
        if (dayModel != null) {
            screenActions.calendarDayClicked(dayModel)
        }
    }
}
