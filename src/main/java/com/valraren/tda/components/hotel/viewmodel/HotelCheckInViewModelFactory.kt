/*
 * Builds HotelCheckInViewModel instances using the SavedStateHandle that the
 * AbstractSavedStateViewModelFactory base provides for the given registry owner, and forwards the
 * ids and collaborators the factory was built with.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import checkin3.HotelCheckInRepository
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateUtils
import app.checkin.ConditionalFieldEvaluator
import app.scheduler.SchedulerProvider

@Suppress("UNCHECKED_CAST")
class HotelCheckInViewModelFactory(
    private val paxId: String?,
    private val commandId: String?,
    private val bookingId: String?,
    private val schedulerProvider: SchedulerProvider,
    private val repository: HotelCheckInRepository,
    private val formMapper: ConditionalFieldEvaluator,
    private val analytics: HotelCheckInAnalytics,
    private val dateUtils: DateUtils,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Accepts only HotelCheckInViewModel or one of its supertypes, which is what makes the
     * unchecked cast to T hold; any other class throws IllegalArgumentException. The crash
     * reporter comes from CrashReporterProvider on every create call.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = modelClass.isAssignableFrom(HotelCheckInViewModel::class.java).let {
        if (it) {
            HotelCheckInViewModel(
                paxId,
                commandId,
                bookingId,
                schedulerProvider,
                repository,
                formMapper,
                analytics,
                dateUtils,
                handle,
                CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
