/*
 * Backs the checklist filter tabs by exposing the checklist, live counts of open and all items,
 * and a To do / All items tab pair with the selected index. The first read of filterTabs builds
 * the tabs and pushes them, with the restored index, into filterTabsState. That read must happen
 * before anything expects filterTabsState to hold a value.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.data.models.checklist.Checklist
import convert.toPositiveOrDefault
import app.checklist3.ChecklistRepository
import app.checklist3.ChecklistStore
import app.checklist.model.ChecklistModelTabType
import app.analytics.tracking.TravelChecklistTracker

class ChecklistFilterViewModel(
        private val stringProvider: StringProvider,
        private val checklistItemRepository: ChecklistStore,
        checklistRepository: ChecklistRepository,
        private val checklistId: Long,
        private val checklistItemsAnalytics: TravelChecklistTracker,
        private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
      /**
       * The type allows null, which observers must handle.
       */
      val checklist: LiveData<Checklist?> = checklistRepository.observeChecklist(checklistId)

    /** The tracker for the checklist item screens. */
    internal val analytics: TravelChecklistTracker
        get() = checklistItemsAnalytics

    /** The saved state of this screen; it keeps the selected tab index. */
    internal val savedState: SavedStateHandle
        get() = savedStateHandle

    /** Live count of this checklist's items not done yet. */
    fun incompleteItemsCount(): LiveData<Int> =
        checklistItemRepository.checklistItemsDao.observeIncompleteCount(checklistId)

    /** Live count of all of this checklist's items. */
    fun allItemsCount(): LiveData<Int> =
        checklistItemRepository.checklistItemsDao.observeItemCount(checklistId)

    /**
     * Holds the two tabs and the index of the tab to select; it is empty until filterTabs is read.
     */
    val filterTabsState = MutableLiveData<Pair<List<ChecklistModelTabType>, Int>>()

    /**
     * Built once; its value is filterTabsState itself, because apply returns its receiver.
     */
    val filterTabs  by lazy {
        // Both titles are built with a count of "0"; the current counts come separately from
        // incompleteItemsCount and allItemsCount.
        val tabs = listOf(
                ChecklistModelTabType.ChecklistItemsToDoTab(
                        checkListId = checklistId,
                        title = stringProvider.getStringWithArgs(
                                R.string.travel_checklist_filter_to_do,
                                "\\[incompleted_items\\]",
                                "0"
                        )
                ),
                ChecklistModelTabType.ChecklistItemsAllTab(
                        checkListId = checklistId,
                        title = stringProvider.getStringWithArgs(
                                R.string.travel_checklist_filter_all_items,
                                "\\[all_items\\]",
                                "0"
                        )
                )
        )

        // With no saved entry under the key, get returns null, and that null goes to
        // toPositiveOrDefault.
        val selectedTabPosition = savedStateHandle.get<Int>(SELECTED_TAB_INDEX).toPositiveOrDefault()

        // Sets value directly, so the first read of filterTabs must happen on the main thread.
        filterTabsState.apply { value = tabs to selectedTabPosition }
    }

    private companion object {
        private const val SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX"
    }
}
