/*
 * Routes the results of the edit screen's Rx streams into ChecklistItemEditViewModel, using mode
 * to decide whether a value is a loaded item or a saved item id.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import io.reactivex.functions.Consumer
internal class ChecklistItemObserver(
        private val viewModel: ChecklistItemEditViewModel,
        private val mode: Int,
) : Consumer<Any?> {

    // Mode 0 receives a loaded checklist item, any other mode the id of a saved item.
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                // A value of another type throws ClassCastException here. So does null, since the
                // target type is non-null.
                val checklistItem = value as ChecklistItem
                viewModel.checklistItem.value = checklistItem
                viewModel.checklistId = checklistItem.checklistId
                viewModel.screenState.value = UiState.ContentUiState
            }
            else -> {
                val itemId = value as Long
                val analytics: AnalyticsHelper = viewModel.checklistItemsAnalytics
                // Replaces the context map before tracking so the create event carries this item
                // id.
                analytics.contextData = mutableMapOf("checklistItemId" to itemId)
                analytics.trackEvent(AnalyticsEvents.checklistItemCreate)
                viewModel.formAction.value = viewModel.buildAction()
            }
        }
    }
}
