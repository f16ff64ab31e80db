/*
 * Holds the country, analytics, config, scheduler and session dependencies of the preferences
 * screen as public properties. Disposable handling comes from DisposableViewModel.
 */
package com.valraren.tda.components.preferences.fragments

import app.analytics.PreferencesAnalyticsTracker
import app.auth.AuthSession
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.session2.SessionStorage
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.core.country.CountryResourceProvider
import com.valraren.tda.core.country.CountrySelectionViewModel
import com.valraren.tda.core.ConfigHolder

class PreferencesViewModel(
    val countrySelectionHelper: CountrySelectionViewModel,
    val countryResourcesProvider: CountryResourceProvider,
    val countryProvider: SessionStorage,
    val analyticsTracker: PreferencesAnalyticsTracker,
    val configProvider: ConfigHolder,
    val schedulerProvider: SchedulerProvider,
    val userSession: AuthSession
) : DisposableViewModel() {

    /**
     * Not a constructor parameter: it always points to the BookingChangeBus object, exposed only
     * through the BookingChangeListener type.
     */
    val ifeRepository: BookingChangeListener = BookingChangeBus
}
