/*
 * Builds the activity booking view model through a saved-state factory, so the model gets a
 * SavedStateHandle tied to the given owner and default arguments. The constructor's dependencies
 * are passed straight through. The analytics tracker and the booked-event bus, held in fields, are
 * added to them.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoBookInteractor
import com.valraren.tda.core.routes.InAppBrowserNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils
import app.dispatch5.DispatcherProvider
import hotel.activities.events.ActivityBookedEventBus
import hotel.activities.ui.ActivitiesPlaceholder
import hotel.activities.ui.FieldTypeMapper
import app.belberel.analytics.HolidayAnalyticsTracker

internal class LanbeRoBookViewModelFactory(
    private val interactor: LanbeRoBookInteractor,
    private val mapper: FieldTypeMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val dateUtils: DateUtils,
    private val analyticsMapper: ActivitiesPlaceholder,
    private val inAppBrowserNavigator: InAppBrowserNavigator,
    private val stringProvider: StringProvider,
    private val crashReporter: CrashReporter,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * These fields refer to the named objects themselves rather than injected instances, so every
     * view model built here shares the same tracker and event bus.
     */
    private val events = HolidayAnalyticsTracker
    private val bookedEvent = ActivityBookedEventBus

    /**
     * Only LanbeRoBookViewModel or one of its supertypes can be requested; the
     * SavedStateHandle passed in is the one the view model receives.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = if (modelClass.isAssignableFrom(
            LanbeRoBookViewModel::class.java
        )
    ) {
        // The argument order must match the view model constructor. Here events and the string
        // provider come before the browser navigator, unlike the factory's own parameter order.
        // The unchecked cast holds because modelClass was checked to be this class or a supertype.
        LanbeRoBookViewModel(
            interactor,
            mapper,
            dispatcherProvider,
            dateUtils,
            analyticsMapper,
            events,
            stringProvider,
            inAppBrowserNavigator,
            crashReporter,
            bookedEvent,
            handle
        ) as T
    } else {
        // Any requested class that LanbeRoBookViewModel cannot be assigned to is rejected, naming
        // that class in the message.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
