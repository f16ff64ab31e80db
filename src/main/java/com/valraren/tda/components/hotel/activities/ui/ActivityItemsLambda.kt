/*
 * Builds the lazy list content for one index. It reads the model at that index and passes it to
 * the views factory together with a click handler built from the list actions.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.compose.LanbeRoViewsFactory
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoListScreenActions

/**
 * Displays the [BaseViewModel] item at each index through [LanbeRoViewsFactory].
 */
internal class ActivityItemsLambda(
    private val activities: List<BaseViewModel>,
    private val actions: LanbeRoListScreenActions
) : @Composable (Int) -> Unit {

    /**
     * Runs once per index, in every recomposition of that item.
     */
    @Composable
    override fun invoke(idx: Int) {
        // Throws IndexOutOfBoundsException when idx is outside the list's range.
        val item = activities[idx]
        // The handler is kept across recompositions and rebuilt only when actions changes.
        val onClickAction = remember(actions) {
            ActivityModelClickHandler(actions)
        }
        LanbeRoViewsFactory.build(
            model = item,
            index = idx,
            onButtonClick = onClickAction
        )
    }
}
