/*
 * Builds the submitted-complaints view model for a ViewModelProvider from the booking id,
 * interactor, scheduler, analytics and crash reporter it holds, and fails for any other requested
 * class.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import booking.flow.BookingInteractor
import complaint.analytics.ComplaintAnalytics
import com.valraren.tda.data.auth.CrashReporter

class ComplaintsSubmittedViewModelFactory(
    private val bookingId: String?,
    private val interactor: BookingInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: ComplaintAnalytics,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked, but it holds because the requested class was just shown to
     * accept this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ComplaintsSubmittedViewModel::class.java)) {
            return ComplaintsSubmittedViewModel(
                bookingId,
                interactor,
                schedulerProvider,
                analytics,
                crashlyticsHandler
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
