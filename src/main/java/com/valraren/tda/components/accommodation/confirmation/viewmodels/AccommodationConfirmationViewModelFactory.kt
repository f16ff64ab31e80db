/*
 * Supplies AccommodationConfirmationViewModel to the lifecycle ViewModelProvider. It passes along
 * its own extras, navigator and interactor, and makes a new string provider lookup, scheduler
 * provider and analytics tracker on every create call.
 */
package com.valraren.tda.components.accommodation.confirmation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import account.state.Dependencies
import app.analytics5.AnalyticsEventsTracker
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.scheduler.DefaultSchedulerProvider

import com.valraren.tda.components.accommodation.confirmation.models.AccommodationExtras
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.RouteNavigator

class AccommodationConfirmationViewModelFactory(
    private val extras: AccommodationExtras,
    private val routeFactory: RouteNavigator,
    private val interactor: Dependencies
) : ViewModelProvider.Factory {

    /**
     * Every view model made by this factory shares this one BookingChangeBus object as its
     * publisher.
     */
    private val eventsPublisher: BookingChangeListener = BookingChangeBus

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel, which keeps
        // the unchecked cast valid. Any unrelated class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(AccommodationConfirmationViewModel::class.java)) {
            (AccommodationConfirmationViewModel(
                extras,
                ResourceHolder.getStringProvider(),
                DefaultSchedulerProvider(),
                interactor,
                eventsPublisher,
                routeFactory,
                AnalyticsEventsTracker()
            )) as T
        } else {
            throw IllegalArgumentException("Cannot create ViewModel from $modelClass")
        }
    }
}
