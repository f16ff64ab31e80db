/*
 * Creates the submit view model with a SavedStateHandle, so its saved state can outlive process
 * recreation, and combines that handle with the booking id, database holder, scheduler, extras,
 * analytics and a new route navigator.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.scheduler.SchedulerProvider
import booking.flow.DatabaseHolder
import complaint.analytics.ComplaintAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import routing.RouteFactoryModule

class ComplaintsSubmitSavedStateFactory(
    private val bookingId: String?,
    private val schedulerProvider: SchedulerProvider,
    private val interactor: DatabaseHolder,
    private val extras: ComplaintsFragmentExtras,
    private val analytics: ComplaintAnalytics,
    savedStateRegistryOwner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        if (modelClass.isAssignableFrom(ComplaintsSubmitViewModel::class.java)) {
            // The arguments are positional, so their order must match the submit view model's
            // constructor exactly.
            return ComplaintsSubmitViewModel(
                handle,
                bookingId,
                interactor,
                schedulerProvider,
                RouteFactoryModule.createRouteFactory(),
                extras,
                analytics
            ) as T
        }
        // Requests for any other view model class are refused.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
