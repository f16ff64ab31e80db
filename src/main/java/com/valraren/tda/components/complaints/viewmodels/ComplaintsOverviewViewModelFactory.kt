/*
 * Builds the overview view model for a ViewModelProvider, passing on the booking id, extras and
 * analytics it was given plus a new route navigator from RouteFactoryModule.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import complaint.analytics.ComplaintAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import routing.RouteFactoryModule

class ComplaintsOverviewViewModelFactory(
    private val bookingId: String?,
    private val extras: ComplaintsFragmentExtras,
    private val complaintAnalytics: ComplaintAnalytics,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ComplaintsOverviewViewModel::class.java)) {
            return ComplaintsOverviewViewModel(
                bookingId = bookingId,
                extras = extras,
                navigator = RouteFactoryModule.createRouteFactory(),
                analytics = complaintAnalytics,
            ) as T
        }
        // Any class that cannot be assigned from the overview view model fails here rather than
        // getting an instance of the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
