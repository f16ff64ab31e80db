/*
 * Builds ContactUsViewModel for ViewModelProvider from injected dependencies, passing the value
 * held as contact into the reservationCode parameter. The complaint event source is not injected
 * but is always EventRelay, so every view model built here listens to that same source.
 */
package com.valraren.tda.components.contacts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics3.ContactUsAnalytics
import app.booking2.BookingDetailsInteractor
import app.events.EventRelay
import app.events.EventSource
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.utils.date.DateUtils

class ContactUsViewModelFactory(
    private val interactor: BookingDetailsInteractor,
    private val analytics: ContactUsAnalytics,
    private val scheduleProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val contact: String?,
    private val sharingUtils: ExternalIntents,
    private val dateUtils: DateUtils,
    private val emailHelper: EmailHelper,
    private val hotelServiceLevelAnalytics: HotelServiceLevelAnalytics
) : ViewModelProvider.Factory {
    private val complaintCreatedEventSubscriber: EventSource = EventRelay

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for ContactUsViewModel or any of its supertypes, and the
        // unchecked cast to T relies on that check.
        return if (modelClass.isAssignableFrom(ContactUsViewModel::class.java)) {
            ContactUsViewModel(
                interactor, analytics, scheduleProvider, routeFactory, iabBuilder,
                contact, sharingUtils, dateUtils, emailHelper, hotelServiceLevelAnalytics,
                complaintCreatedEventSubscriber
            ) as T
        } else {
            // Any other requested class fails at once instead of returning a wrong view model.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
