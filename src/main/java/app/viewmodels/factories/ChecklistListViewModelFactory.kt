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
 * Builds ChecklistViewModel with a SavedStateHandle tied to owner. Passing null default args means
 * handles start without initial arguments.
 */
internal class ChecklistListViewModelFactory(
    val resourceProvider: SchedulerProvider,
    val repository: ChecklistRepository,
    val authRepository: BookingIdentifierRepository,
    val pageSize: Int,
    val pageOffset: Int,
    val mapper: BookflowTracker,
    val dateHelper: DateUtils,
    val timestamp: Long,
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // isAssignableFrom admits ChecklistViewModel or any supertype of it. Other classes fail
        // with IllegalArgumentException.
        require(
            modelClass.isAssignableFrom(ChecklistViewModel::class.java)
        ) {
            "Unknown ViewModel class: $modelClass"
        }

        // The unchecked cast holds after the require check. Note the renames: mapper becomes
        // bookflowTracker and dateHelper becomes dateUtils.
        @Suppress("UNCHECKED_CAST")
        return ChecklistViewModel(
            schedulerProvider = resourceProvider,
            repository = repository,
            authRepository = authRepository,
            bookflowTracker = mapper,
            pageSize = pageSize,
            pageOffset = pageOffset,
            timestamp = timestamp,
            dateUtils = dateHelper,
            savedStateHandle = handle
        ) as T
    }
}
