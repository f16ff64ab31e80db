/*
 * Loads the current booking's amendment notes, maps them to row models and exposes two LiveData
 * streams: uiState for loading, content and error states, and content for the mapped list. The
 * first read of content starts one load. After that, loads happen only through explicit loadNotes
 * calls, and each subscription is added to the view model's disposables.
 */
package com.valraren.tda.components.bookingamendments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.BookingIdentifier

class BookingAmendmentsViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val repository: BookingAmendmentsRepository,
    internal val mapper: BookingAmendmentsMapper,
    internal val routeFactory: RouteNavigator
) : DisposableViewModel() {

    val initialState = BookingIdentifier.EMPTY

    /** The tracker for this screen's views and clicks. */
    internal val analytics: BookingAmendmentsAnalytics
        get() = BookingAmendmentsAnalytics

    /**
     * Private so that only this view model writes the list; observers read it through content.
     */
    private val contentState = MutableLiveData<BookingAmendmentsState>()

    val uiState = MutableLiveData<UiState>()

    // The notes are loaded the first time the content is requested
    val content: LiveData<BookingAmendmentsState> by lazy {
        loadNotes()
        contentState
    }

    /**
     * Each call starts a new subscription, and every result posts to the same LiveData, so a retry
     * replaces the list already shown.
     */
    fun loadNotes() {
        disposables.add(
            repository.fetchNotes()
                .map { mapper.map(it) }
                .applySingleSchedulers(schedulerProvider)
                .trackSingleState(uiState)
                .subscribe({
                    uiState.value = UiState.ContentUiState
                    contentState.value = BookingAmendmentsState.ShowData(it)
                }) {
                    // Any failure, including the case with no selected booking, is shown as an
                    // empty error. contentState keeps its previous value.
                    uiState.value = UiState.ErrorUiState(ErrorState.EmptyError())
                }
        )
    }

    sealed class BookingAmendmentsState {
        data class ShowData(val data: List<BookingAmendmentsUiModel>) : BookingAmendmentsState()
    }

}
