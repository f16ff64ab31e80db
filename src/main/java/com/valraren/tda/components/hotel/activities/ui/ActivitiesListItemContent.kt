package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.compose.LanbeRoViewsFactory
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions
import kotlin.jvm.functions.Function4

/**
 * Renders the model at the given index; a new CalendarDayClickHandler wrapping screenActions is
 * built on every call.
 */
internal class ActivitiesListItemContent(
    private val items: List<BaseViewModel>,
    private val screenActions: LanbeRoListScreenActions
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The index must lie within items, otherwise this throws.
        val item = items[index]
        LanbeRoViewsFactory.build(
            model = item,
            index = index,
            onButtonClick = CalendarDayClickHandler(screenActions)
        )
    }
}
