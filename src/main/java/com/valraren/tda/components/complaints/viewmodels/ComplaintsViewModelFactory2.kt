/*
 * Builds ComplaintsViewModel instances for a ViewModelProvider and passes along the id,
 * interactor, schedulers, navigator, analytics and session storage it was given. Its constructor
 * takes schedulerProvider before complaintInteractor, but the view model expects them the other
 * way round, so create reorders them.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import app.session2.SessionStorage
import booking.flow.BookingInteractor
import complaint.analytics.ComplaintAnalytics
import com.valraren.tda.core.routes.factory.RouteNavigator

class ComplaintsViewModelFactory2 (
    private val complaintId: String?,
    private val schedulerProvider: SchedulerProvider,
    private val complaintInteractor: BookingInteractor,
    private val routeFactory: RouteNavigator,
    private val analytics: ComplaintAnalytics,
    private val countryProvider: SessionStorage
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, and
        // the unchecked cast to T holds for those.
        if (modelClass.isAssignableFrom(ComplaintsViewModel::class.java)) {
            return ComplaintsViewModel(
                complaintId,
                complaintInteractor,
                schedulerProvider,
                routeFactory,
                analytics,
                countryProvider
            ) as T
        }
        // Any unrelated class fails loudly here instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
