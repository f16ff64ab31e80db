/*
 * Groups the list screen's callbacks for loading data, clicking an activity, clicking a calendar
 * day and scrolling the activities list; each callback defaults to doing nothing.
 */
package com.valraren.tda.components.hotel.activities.screenactions

import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel

/**
 * Callers can override just the callbacks they handle and leave the rest as empty defaults.
 */
data class LanbeRoListScreenActions(
    val loadData: () -> Unit = {},
    val activityClicked: (LanbeRoActivityUiModel) -> Unit = {},
    val calendarDayClicked: (LanbeRoCalendarDayUiModel) -> Unit = {},
    val listActivitiesScroll: (Int) -> Unit = {}
)
