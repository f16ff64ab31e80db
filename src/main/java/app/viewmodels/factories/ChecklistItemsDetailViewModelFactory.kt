/*
 * Builds ChecklistItemEditViewModel when a ViewModelProvider asks for it, passing on the
 * dependencies and numbers held in the constructor. The provider calls create with the requested
 * class, and any class the edit view model cannot be assigned to is rejected before anything is
 * built.
 */
package app.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.tracking.TravelChecklistTracker
import app.checklist3.ChecklistStore
import app.scheduler.SchedulerProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemEditViewModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils

/**
 * Constructor values are forwarded under other names: startTime becomes checklistId, endTime
 * becomes itemId, daysBefore and daysAfter become the name length bounds, and sectionCount becomes
 * the description limit.
 */
internal class ChecklistItemsDetailViewModelFactory(
    val repository: ChecklistStore,
    val dateHelper: DateUtils,
    val startTime: Long,
    val endTime: Long,
    val daysBefore: Int,
    val daysAfter: Int,
    val sectionCount: Int,
    val stringProvider: StringProvider,
    val resourceMapper: TravelChecklistTracker,
    val resourceProvider: SchedulerProvider,
    val session: CrashReporter,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom accepts ChecklistItemEditViewModel itself or a supertype such as
        // ViewModel, so the cast below holds.
        if (!modelClass.isAssignableFrom(ChecklistItemEditViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        // Each call constructs a new view model, and reuse across configuration changes is left to
        // the provider's ViewModelStore.
        @Suppress("UNCHECKED_CAST")
        return ChecklistItemEditViewModel(
            schedulerProvider = resourceProvider,
            checklistItemRepository = repository,
            dateHelper = dateHelper,
            checklistId = startTime,
            itemId = endTime,
            minNameLength = daysBefore,
            maxNameLength = daysAfter,
            maxDescriptionLength = sectionCount,
            stringProvider = stringProvider,
            checklistItemsAnalytics = resourceMapper,
            crashlyticsHandler = session
        ) as T
    }
}
