/*
 * Builds BookingAmendmentsViewModel from the injected scheduler provider, repository and mapper.
 * Each create call also gets a new route navigator from RouteFactoryModule.
 */
package com.valraren.tda.components.bookingamendments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.scheduler.SchedulerProvider

import routing.RouteFactoryModule

class BookingAmendmentsViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val repository: BookingAmendmentsRepository,
    private val mapper: BookingAmendmentsMapper,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only BookingAmendmentsViewModel or one of its supertypes passes this check. That is what
        // lets the unchecked cast below succeed.
        if (!modelClass.isAssignableFrom(
                BookingAmendmentsViewModel::class.java
            )
        ) {
            throw IllegalArgumentException("Cannot create view model from: $modelClass")
        }
        return BookingAmendmentsViewModel(
            schedulerProvider = schedulerProvider,
            repository = repository,
            mapper = mapper,
            routeFactory = RouteFactoryModule.createRouteFactory(),
        ) as T
    }
}
