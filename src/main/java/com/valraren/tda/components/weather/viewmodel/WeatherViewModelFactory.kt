/*
 * Creates WeatherViewModel for the saved-state factory machinery, pairing its fixed dependencies
 * with the SavedStateHandle the framework supplies per request, from which the view model reads
 * reservationCode.
 */
package com.valraren.tda.components.weather.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import app.stability2.StabilityMarker
import app.weather.mapping.GardaWeatherInteractor

class WeatherViewModelFactory(
    private val interactor: GardaWeatherInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val weatherAnalytics: StabilityMarker,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Throws IllegalArgumentException unless modelClass is WeatherViewModel or one of its
        // supertypes; a request for ViewModel itself therefore passes.
        require(modelClass.isAssignableFrom(WeatherViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }
        @Suppress("UNCHECKED_CAST")
        return WeatherViewModel(
            interactor,
            schedulerProvider,
            weatherAnalytics,
            handle,
            crashlyticsHandler
        ) as T
    }
}
