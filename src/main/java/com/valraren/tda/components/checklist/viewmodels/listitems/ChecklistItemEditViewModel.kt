/*
 * Holds the state of the add or edit form for one checklist item: validation limits, the loaded
 * item, the screen state and the action to take after saving. ChecklistItemObserver fills
 * checklistItem, checklistId and screenState from loaded data, and it posts formAction after a
 * save.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import checklist.actions.ItemDetailsAction
import checklist.actions.SectionOpenAction
import androidx.lifecycle.MutableLiveData
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.utils.date.DateUtils
import app.cta.CtaAction
import app.checklist3.ChecklistStore
import app.scheduler.SchedulerProvider
import app.analytics.tracking.TravelChecklistTracker
import app.viewmodel.DisposableViewModel

class ChecklistItemEditViewModel(
        val schedulerProvider: SchedulerProvider,
        val checklistItemRepository: ChecklistStore,
        val dateHelper: DateUtils,
        var checklistId: Long,
        val itemId: Long,
        val minNameLength: Int,
        val maxNameLength: Int,
        val maxDescriptionLength: Int,
        val stringProvider: StringProvider,
        val checklistItemsAnalytics: TravelChecklistTracker,
        val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * An itemId of -1 marks a new item; the flag is fixed at construction.
     */
    val hasItemId = itemId != -1L
    val formAction: MutableLiveData<CtaAction?> = MutableLiveData()
    val checklistItem: SingleLiveEvent<ChecklistItem?> = SingleLiveEvent()
    val screenState = MutableLiveData<UiState>()

    /**
     * Both bounds are inclusive: with limits 1..30, an empty name fails, 30 characters pass and 31
     * fail. The description has only an upper bound.
     */
    fun isInputValid(name: String, description: String) =
            name.length in minNameLength..maxNameLength && description.length <= maxDescriptionLength

    /**
     * A saved item leads to its own details. Otherwise the section of checklistId opens, enabled.
     */
    fun buildAction(): CtaAction =
            if (hasItemId) ItemDetailsAction(itemId) else SectionOpenAction(checklistId)
}
