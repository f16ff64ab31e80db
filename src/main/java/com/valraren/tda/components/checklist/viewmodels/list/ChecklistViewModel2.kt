/*
 * Exposes the current booking's checklists as LiveData of UI models by chaining a database query,
 * an entity conversion and the kind 0 dispatch function. It also holds an empty-state flag that
 * the mapping updates.
 */
package com.valraren.tda.components.checklist.viewmodels.list

import com.valraren.tda.data.storage.provider.tables.checklist.JoinChecklistAndItemsCountEntity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.checklist3.ChecklistEntityConverter
import app.checklist3.ChecklistRepository
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.analytics.tracking.BookflowTracker

class ChecklistViewModel2(
    checklistRepository: ChecklistRepository,
    bookingProvider: BookingIdentifierRepository,
    val checklistAnalytics: BookflowTracker
) : ViewModel() {

    /**
     * Set by the kind 0 mapping on each emission, and set to true directly when no booking is
     * available.
     */
    val emptyState = MutableLiveData<Boolean>()

    /**
     * The cast is needed because the dispatch function returns Any?. The query is chosen once,
     * from the booking that is current at construction.
     */
    @Suppress("UNCHECKED_CAST")
    val checklists: LiveData<List<BaseViewModel>> =
        bookingProvider.getCurrentBooking()
            ?.reservationCode
            ?.let { reservationCode ->
                Transformations.map(
                    checklistRepository.checklistDao.getChecklistSummaries(reservationCode),
                    ChecklistEntityConverter<List<JoinChecklistAndItemsCountEntity>, Any?>(checklistRepository)
                )
            }
            ?.let {
                // Passing this lets the mapping write emptyState while it turns checklists into UI
                // models.
                Transformations.map(
                    it,
                    ChecklistDispatchFunction(this, 0)
                ) as LiveData<List<BaseViewModel>>
            }
            ?: MutableLiveData<List<BaseViewModel>>().also {
                // With no booking or reservation code, the returned LiveData never emits and the
                // screen starts in the empty state.
                emptyState.value = true
            }
}
