/*
 * Supplies the composable for each index of a list of view models. It builds each row through the
 * views factory and sends button clicks to a calendar-day handler bound to the list screen
 * actions.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.compose.LanbeRoViewsFactory
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions

internal class ActivitiesListItemContent(
    private val items: List<BaseViewModel>,
    private val screenActions: LanbeRoListScreenActions
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // An index outside 0 until items.size makes this lookup throw IndexOutOfBoundsException.
        val item = items[index]
        LanbeRoViewsFactory.build(
            model = item,
            index = index,
            onButtonClick = CalendarDayClickHandler(screenActions)
        )
    }
}
