/*
 * Creates a ChecklistCtaViewModel for a single checklist item, wiring in the item store, the
 * call-to-action repository and the tracker given at construction.
 */
package app.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.tracking.TravelChecklistTracker
import app.calltoaction.CallToActionRepository
import app.checklist3.ChecklistStore
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistCtaViewModel

/**
 * The timestamp property is passed as checklistItemId, and the property named mapper is passed as
 * the CTA repository.
 */
internal class ChecklistItemsViewModelFactory(
    val repository: ChecklistStore,
    val mapper: CallToActionRepository,
    val timestamp: Long,
    val resourceMapper: TravelChecklistTracker,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // An unsupported class fails at once with IllegalArgumentException, not later with a
        // ClassCastException.
        if (!modelClass.isAssignableFrom(ChecklistCtaViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        @Suppress("UNCHECKED_CAST")
        return ChecklistCtaViewModel(
            checklistItemRepository = repository,
            ctaRepository = mapper,
            checklistItemId = timestamp,
            checklistItemsAnalytics = resourceMapper
        ) as T
    }
}
