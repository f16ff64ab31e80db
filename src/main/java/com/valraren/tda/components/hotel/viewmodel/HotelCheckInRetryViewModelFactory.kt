/*
 * Builds HotelCheckInRetryViewModel instances using the SavedStateHandle that the
 * AbstractSavedStateViewModelFactory base supplies for the given registry owner, and forwards the
 * stored ids and collaborators to each one.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import checkin3.HotelCheckInRepository
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.utils.HotelErrorMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporterProvider
import app.scheduler.SchedulerProvider

@Suppress("UNCHECKED_CAST")
class HotelCheckInRetryViewModelFactory(
    private val bookingId: String?,
    private val commandId: String?,
    private val leadPaxLastName: String?,
    private val arrivalDate: String?,
    private val schedulerProvider: SchedulerProvider,
    private val repository: HotelCheckInRepository,
    private val routeFactory: RouteNavigator,
    private val errorUtil: HotelErrorMapper,
    private val analytics: HotelCheckInAnalytics,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Only HotelCheckInRetryViewModel or one of its supertypes is accepted; that check is what
     * makes the unchecked cast to T hold, and any other class throws IllegalArgumentException. The
     * crash reporter is fetched from CrashReporterProvider on every create call rather than being
     * held by the factory.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = modelClass.isAssignableFrom(HotelCheckInRetryViewModel::class.java).let {
        if (it) {
            HotelCheckInRetryViewModel(
                bookingId,
                commandId,
                leadPaxLastName,
                arrivalDate,
                schedulerProvider,
                repository,
                routeFactory,
                errorUtil,
                handle,
                analytics,
                CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
