/*
 * Loads the booking once at creation, maps it through BookingMapper with code 1, and hands the
 * result or the error to ComplaintsSubmittedConsumer instances with codes 0 and 1, each of which
 * receives this view model.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.MutableLiveData
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import booking.flow.BookingInteractor
import booking.flow.BookingMapper
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import complaint.analytics.ComplaintAnalytics
import com.valraren.tda.data.auth.CrashReporter

class ComplaintsSubmittedViewModel(
    bookingId: String?,
    interactor: BookingInteractor,
    private val schedulerProvider: SchedulerProvider,
    internal val analytics: ComplaintAnalytics,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val submittedComplaints = MutableLiveData<List<ComplaintsSubmittedUiModel>>()
    val uiState = MutableLiveData<UiState>()

    init {
        // Errors go through the crash reporter logging step, then the schedulers are applied
        // before the success and error consumers subscribe.
        val disposable = interactor.fetchBooking(bookingId)
            .flatMap(BookingMapper(interactor, 1) as io.reactivex.functions.Function<Any, io.reactivex.Single<Any>>)
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .subscribe(ComplaintsSubmittedConsumer(this, 0), ComplaintsSubmittedConsumer(this, 1))
        // The subscription is registered with the base class rather than kept in a field here.
        addDisposable(disposable)
    }
}
