/*
 * Supplies the complaint form view model to a ViewModelProvider, passing all nine held
 * dependencies in constructor order; unlike the overview and submit factories, it uses the
 * navigator it was given instead of creating one.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.complaints.form.ComplaintFormBuilder
import app.scheduler.SchedulerProvider
import booking.flow.BookingInteractor
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import complaint.analytics.ComplaintAnalytics
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils

class ComplaintsViewModelFactory(
    private val bookingId: String?,
    private val extras: ComplaintsFragmentExtras,
    private val interactor: BookingInteractor,
    private val complaintsRepository: ComplaintFormBuilder,
    private val schedulerProvider: SchedulerProvider,
    private val navigationFactory: RouteNavigator,
    private val analytics: ComplaintAnalytics,
    private val dateUtils: DateUtils,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ComplaintsFormViewModel::class.java)) {
            // Each create call builds a new instance, and ViewModelProvider decides whether that
            // instance is reused.
            return ComplaintsFormViewModel(
                bookingId,
                extras,
                interactor,
                complaintsRepository,
                schedulerProvider,
                navigationFactory,
                analytics,
                dateUtils,
                crashlyticsHandler
            ) as T
        }
        // Requests for any other view model class fail with this exception instead of returning a
        // mismatched type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
