/*
 * Creates a ChecklistItemsViewModel for one checklist, using the scheduler, store, checklist id
 * and tracker given at construction.
 */
package app.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.tracking.TravelChecklistTracker
import app.checklist3.ChecklistStore
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemsViewModel

internal class ChecklistItemsFactory(
    private val schedulerProvider: SchedulerProvider,
    private val checklistRepository: ChecklistStore,
    private val checklistId: Long,
    private val tracker: TravelChecklistTracker
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Rejects any class that is neither ChecklistItemsViewModel nor one of its supertypes by
        // throwing IllegalArgumentException.
        if (!modelClass.isAssignableFrom(ChecklistItemsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        // The arguments are positional, so their order must match the view model constructor.
        @Suppress("UNCHECKED_CAST")
        return ChecklistItemsViewModel(schedulerProvider, checklistRepository, checklistId, tracker) as T
    }
}
