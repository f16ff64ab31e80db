/*
 * Builds a ChecklistFilterViewModel with a SavedStateHandle, so the view model can keep state
 * across process death. AbstractSavedStateViewModelFactory supplies the handle bound to the
 * owner's saved-state registry. Because null is passed as the default arguments, the handle starts
 * empty.
 */
package app.viewmodels.factories

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics.tracking.TravelChecklistTracker
import app.checklist3.ChecklistRepository
import app.checklist3.ChecklistStore
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistFilterViewModel

internal class ChecklistItemsSavedStateFactory(
    private val stringProvider: StringProvider,
    private val repository: ChecklistStore,
    private val dataSource: ChecklistRepository,
    private val timestamp: Long,
    private val resourceMapper: TravelChecklistTracker,
    owner: SavedStateRegistryOwner
): AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {

        // require throws IllegalArgumentException with this message when the class does not match.
        require(modelClass.isAssignableFrom(ChecklistFilterViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }

        // The order is positional: both the store and the repository are passed, and timestamp
        // fills the fourth slot.
        @Suppress("UNCHECKED_CAST")
        return ChecklistFilterViewModel(
            stringProvider, repository, dataSource, timestamp, resourceMapper, handle
        ) as T
    }
}
