/*
 * Renders one activity row of a lazy list by index, handing that activity's view model and a click
 * adapter built from the manage screen actions to the views factory.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.compose.LanbeRoViewsFactory
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoManageScreenActions

class ActivitiesItemsContent(
    private val activities: List<BaseViewModel>,
    private val screenActions: LanbeRoManageScreenActions
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The list must not request an index beyond activities.size - 1, since list indexing
        // throws for an out-of-range index.
        val activity = activities[index]
        LanbeRoViewsFactory.build(
            model = activity,
            index = index,
            // The click adapter is only recreated when the screen actions change.
            onButtonClick = remember(screenActions) { ActivityClickAdapter(screenActions) },
        )
    }
}
