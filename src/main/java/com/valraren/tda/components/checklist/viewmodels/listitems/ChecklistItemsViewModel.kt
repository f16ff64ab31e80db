/*
 * Exposes a checklist's items as LiveData for the list screen and converts them into adapter UI
 * models. Two mapped streams read the same DAO query by checklist id, one through
 * ChecklistListMapper and one through ItemListMapper. Each stream runs its own query once it is
 * observed.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.viewmodel.DisposableViewModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemUiModel
import com.valraren.tda.data.models.checklist.ChecklistItem
import app.checklist3.ChecklistListMapper
import app.checklist3.ChecklistStore
import app.checklist3.ItemListMapper
import app.scheduler.SchedulerProvider
import app.analytics.tracking.TravelChecklistTracker

/**
 * checklistId is used only to pick the rows for both streams and is not kept.
 */
class ChecklistItemsViewModel(
        internal val schedulerProvider: SchedulerProvider,
        private val checklistItemRepository: ChecklistStore,
        checklistId: Long,
        private val checklistItemsAnalytics: TravelChecklistTracker,
) : DisposableViewModel() {

    /** The item store the screens update and delete items through. */
    internal val checklistRepository: ChecklistStore
        get() = checklistItemRepository

    /** The tracker for the checklist item screens. */
    internal val analytics: TravelChecklistTracker
        get() = checklistItemsAnalytics

    val checklistItems: LiveData<List<ChecklistItem>> = Transformations.map(
            checklistItemRepository.checklistItemsDao.getItemsByChecklist(checklistId),
            ChecklistListMapper(checklistItemRepository)
    )

    val uiItems: LiveData<List<ChecklistItem>> = Transformations.map(
            checklistItemRepository.checklistItemsDao.getItemsByChecklist(checklistId),
            ItemListMapper(checklistItemRepository)
    )

    /**
     * Copies five fields by position into ChecklistItemUiModel, so their order must match its
     * constructor. An empty list gives an empty list.
     */
    fun toUiModels(itemsEntities: List<ChecklistItem>) = itemsEntities.map {
        ChecklistItemUiModel(
                it.checklistItemId,
                it.name,
                it.description,
                it.isDefault,
                it.isCompleted
        )
    }
}
