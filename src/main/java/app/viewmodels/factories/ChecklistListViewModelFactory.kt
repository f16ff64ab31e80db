/*
 * Builds a ChecklistViewModel with a SavedStateHandle tied to the given registry owner. It
 * forwards the scheduler, the repositories, the tracker, the date helper, the name length limits
 * and the checklist id. Because null is passed as the default arguments, the handle starts empty
 * until state has been saved.
 */
package app.viewmodels.factories

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics.tracking.BookflowTracker
import app.checklist3.ChecklistRepository
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistViewModel
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.utils.date.DateUtils

/**
 * createNameMinLength and createNameMaxLength become the view model's minLength and maxLength.
 * checklistId is forwarded unchanged.
 */
internal class ChecklistListViewModelFactory(
    val schedulerProvider: SchedulerProvider,
    val checklistRepository: ChecklistRepository,
    val bookingProvider: BookingIdentifierRepository,
    val createNameMinLength: Int,
    val createNameMaxLength: Int,
    val checklistAnalytics: BookflowTracker,
    val dateServiceProvider: DateUtils,
    val checklistId: Long,
    savedStateRegistryOwner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    /**
     * key is the provider's key for this instance and is ignored here, so only modelClass decides
     * what is built.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Throws IllegalArgumentException for any class that ChecklistViewModel is not assignable
        // to.
        require(
            modelClass.isAssignableFrom(ChecklistViewModel::class.java)
        ) {
            "Unknown ViewModel class: $modelClass"
        }

        // The unchecked cast holds after the require check.
        @Suppress("UNCHECKED_CAST")
        return ChecklistViewModel(
            schedulerProvider = schedulerProvider,
            checklistRepository = checklistRepository,
            bookingProvider = bookingProvider,
            checklistAnalytics = checklistAnalytics,
            minLength = createNameMinLength,
            maxLength = createNameMaxLength,
            checklistId = checklistId,
            dateHelper = dateServiceProvider,
            savedStateHandle = handle
        ) as T
    }
}
