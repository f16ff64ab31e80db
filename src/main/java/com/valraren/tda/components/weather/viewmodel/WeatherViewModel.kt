/*
 * Holds the weather screen state in two LiveData objects, errorState and weatherData, and loads
 * that state through the interactor. The load reads reservationCode from the saved state and
 * passes it to getWeather, then maps the result through buildUi, logs errors, applies the
 * schedulers and mirrors progress into errorState. Success goes to a mode 0 WeatherResultConsumer
 * and failure to a mode 1 consumer, which falls through to handleError. The subscription is added
 * to disposables.
 */
package com.valraren.tda.components.weather.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.data.auth.CrashReporter
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.stability2.StabilityMarker
import app.viewmodel.DisposableViewModel
import app.weather.mapping.GardaWeatherInteractor
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class WeatherViewModel(
    val interactor: GardaWeatherInteractor,
    val schedulerProvider: SchedulerProvider,
    val weatherAnalytics: StabilityMarker,
    val savedState: SavedStateHandle,
    val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    val errorState = MutableLiveData<UiState>()

    /**
     * The first read of weatherLoader.value starts loadWeather and returns weatherData; later
     * reads return the same LiveData without loading again. weatherData is declared below, but
     * this lambda only runs after construction, so it is already set by then.
     */
    val weatherLoader: Lazy<MutableLiveData<WeatherUiData?>> = lazy {
        loadWeather()
        weatherData
    }

    val weatherData = MutableLiveData<WeatherUiData?>(WeatherUiData())

    fun loadWeather() {
        with(interactor) {
            getWeather(
                savedState.get<String>("reservationCode").orEmpty()
            )
                .flatMap(this::buildUi)
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .trackSingleState(errorState)
                .subscribe(
                    WeatherResultConsumer(this@WeatherViewModel, 0),
                    WeatherResultConsumer(this@WeatherViewModel, 1)
                )
                .let { disposables.add(it) }
        }
    }

    /**
     * A tapped location drops the rows of the previous one, so stale rows are not shown while the
     * new forecast loads.
     */
    fun onLocationSelected(location: TodayWeatherViewModel) {
        weatherData.value = weatherData.value?.copy(locationData = null)
    }

    /**
     * Shows the forecast rows of the tapped location, as the mode 2 result consumer does.
     */
    fun updateWeather(locationData: List<BaseViewModel>) {
        WeatherResultConsumer(this, 2).accept(locationData)
    }

    fun handleError(error: Throwable) {
        val networkError = error.asNetworkError()
        val locations = weatherData.value?.locations
        // The error is shown only when the failure is not a "not modified" response and no
        // locations are loaded yet. A failure after the locations have loaded leaves the old data
        // on screen.
        if (!networkError.isNotModified() && (locations.isNullOrEmpty())) {
            errorState.value = UiState.ErrorUiState(errorState = ErrorState.NetworkFailure(networkError))
        }
    }
}
