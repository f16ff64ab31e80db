/*
 * Builds ReviewViewModel instances for a ViewModelProvider from the dependencies given at
 * construction. The crash reporter is not a constructor argument and is read from
 * CrashReporterProvider at each create call.
 */
package com.valraren.tda.components.review.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.account.repository.BookingRepository
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateUtils
import app.scheduler.SchedulerProvider
import app.account.SettingsSource
import app.di4.NativeReviewStore

class ReviewViewModelFactory(
    private val preferences: NativeReviewStore,
    private val dateHelper: DateUtils,
    private val addBookingRepository: BookingRepository,
    private val globalSettingsInteractor: SettingsSource,
    private val schedulerProvider: SchedulerProvider,
    private val reviewManager: ReviewManager,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // ReviewViewModel or any supertype, such as ViewModel, passes this check. Other classes
        // throw IllegalArgumentException.
        require(modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }

        // The unchecked cast holds because of the check above, and each call returns a new
        // instance that shares the injected dependencies.
        return ReviewViewModel(
            preferences = preferences,
            dateHelper = dateHelper,
            addBookingRepository = addBookingRepository,
            globalSettingsInteractor = globalSettingsInteractor,
            schedulerProvider = schedulerProvider,
            reviewManager = reviewManager,
            userRepository = CrashReporterProvider.crashReporter,
        ) as T
    }
}
