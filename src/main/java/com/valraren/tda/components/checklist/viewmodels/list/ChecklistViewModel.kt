package com.valraren.tda.components.checklist.viewmodels.list

import app.analytics.tracking.BookflowTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.DisposableViewModel
import app.checklist3.ChecklistRepository
import checklist.actions.SectionOpenAction
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.utils.date.DateUtils
import app.cta.CtaAction
import app.scheduler.SchedulerProvider

/**
 * The [ChecklistViewModel] is a view model for a single checklist.
 */
class ChecklistViewModel(
    val schedulerProvider: SchedulerProvider,
    val checklistRepository: ChecklistRepository,
    val bookingProvider: BookingIdentifierRepository,
    val minLength: Int,
    val maxLength: Int,
    val checklistAnalytics: BookflowTracker,
    checklistId: Long,
    val dateHelper: DateUtils,
    val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    /** The checklist store the edit screens rename and delete through. */
    val repository: ChecklistRepository
        get() = checklistRepository

    // An id of -1 yields an empty LiveData instead of an observed checklist
    val checklist: LiveData<Checklist?> = if (checklistId == -1L) MutableLiveData() else checklistRepository.observeChecklist(checklistId)

    val uiState = MutableLiveData<CtaAction>()

    /**
     * This is resolved on first access and then cached. If there is no current booking at that
     * moment, it throws IllegalStateException, so it must not be read before a booking exists.
     */
    val currentBooking by lazy {
        bookingProvider.getCurrentBooking()
            ?: error("Cannot create checklist without a currentBooking!")
    }
    /**
     * Helper method to check if the input length is valid
     * @param input
     */
    fun isLengthValid(input: String) = input.length in minLength..maxLength

    /**
     * Stores a new, non-default checklist for the current booking and then opens it. A failed
     * insert leaves the screen as it is.
     */
    fun createChecklist(name: String) {
        val entity = ChecklistEntity(
            bookingReservationCode = currentBooking.reservationCode,
            name = name,
            creationDate = dateHelper.getCurrentDate(),
            isDefault = false,
            checklistId = ""
        )
        disposables.add(
            checklistRepository.checklistDao.insert(entity)
                .applySingleSchedulers(schedulerProvider)
                .subscribe({ id -> uiState.value = SectionOpenAction(id) }, { })
        )
        checklistAnalytics.trackEvent(AnalyticsEvents.checklistCreate)
    }

    companion object
}
