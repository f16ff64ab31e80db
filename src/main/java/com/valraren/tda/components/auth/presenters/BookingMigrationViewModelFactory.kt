/*
 * Supplies the ViewModelProvider with CustomerAccountBookingMigrationViewModel instances built
 * from the dependencies this factory holds. create checks that the requested class is assignable
 * from that view model type, then passes all nine constructor arguments positionally. Any other
 * class gets an IllegalArgumentException.
 */
package com.valraren.tda.components.auth.presenters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.syvitor.SyviTorTracker
import com.valraren.authentication.AuthProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthenticationResultHandler
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingMigrationInteractor
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingsCollector
import com.valraren.tda.landetec.events.account.AccountEventSink
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

/**
 * bookingMigrationInteractor holds a BookingsCollector and bookingMigrationHelper holds a
 * BookingMigrationInteractor. Because they are passed by position, their order must match the view
 * model's constructor.
 */
internal class BookingMigrationViewModelFactory(
    private val bookingMigrationInteractor: BookingsCollector,
    private val bookingMigrationHelper: BookingMigrationInteractor,
    private val authProvider: AuthProvider,
    private val authInteractor: CustomerAccountAuthenticationResultHandler,
    private val customerAccountEventsPublisher: AccountEventSink,
    private val stringProvider: StringProvider,
    private val routeFactory: RouteNavigator,
    private val analytics: SyviTorTracker,
    private val crashlyticsHandler: CrashReporter,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because the isAssignableFrom check ensures T is the view model or
     * one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(CustomerAccountBookingMigrationViewModel::class.java) ->
                CustomerAccountBookingMigrationViewModel(
                    bookingMigrationInteractor,
                    bookingMigrationHelper,
                    authProvider,
                    authInteractor,
                    customerAccountEventsPublisher,
                    stringProvider,
                    routeFactory,
                    analytics,
                    crashlyticsHandler,
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
