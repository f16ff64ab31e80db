/*
 * Composable item builder for the activity detail list: the caller passes an index, and the
 * BaseViewModel at that index is looked up and drawn with one shared modifier.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.compose.LanbeRoViewsFactory
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoDetailScreenActions

/**
 * Draws each detail item through LanbeRoViewsFactory, which gets the model, its index and
 * an action router.
 */
internal class ViewModelItemsContent(
    private val items: List<BaseViewModel>,
    private val screenActions: LanbeRoDetailScreenActions,
    private val modifier: Modifier,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(idx: Int) {
        val model = items[idx]
        // Keyed on screenActions, so the router is kept across recompositions and created again
        // only when a new actions object arrives.
        val router = remember(screenActions) { ActivityScreenActionRouter(screenActions) }
        LanbeRoViewsFactory.build(model, idx, router, modifier)
    }
}
