/*
 * Turns results of the weather load into updates of WeatherViewModel's LiveData, and the integer
 * mode fixed at construction chooses the behaviour. List results are merged into weatherData by
 * copying its current value, so every field the mode does not touch stays as it was. An empty
 * landing list becomes a network failure in errorState instead of an empty screen.
 */
package com.valraren.tda.components.weather.viewmodel

import app.network.client2.UpdateError
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.dataingestion.analytics.TrackerRegistry
import functions.ActionConsumer

class WeatherResultConsumer(
    private val viewModel: WeatherViewModel,
    private val mode: Int,
) : ActionConsumer<Any?> {

    // Mode 0 handles the loaded landing items, mode 2 the location data, any other mode an error.
    override fun accept(item: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val viewItems = item as List<BaseViewModel>
                with(viewModel) {
                    // An empty result is surfaced as a NetworkFailure carrying UpdateError(-2), so
                    // the screen shows an error rather than nothing.
                    if (viewItems.isEmpty()) {
                        errorState.value = UiState.ErrorUiState(
                            errorState = ErrorState.NetworkFailure(
                                UpdateError(-2)
                            )
                        )
                    } else {
                        // The first item must be a HeaderViewModel; any other first item makes
                        // this cast throw ClassCastException.
                        val header = viewItems.first() as HeaderViewModel
                        // With two or more locations the screen is tracked as
                        // "weather_multicountry"; with one or none it is tracked as
                        // "weather_landing".
                        val screenLabel = when (header.locationData.size > 1) {
                            true -> "weather_multicountry"
                            false -> "weather_landing"
                        }
                        TrackerRegistry.tracker?.trackScreen(screenLabel)

                        // When weatherData holds null, copy is skipped and null is written back;
                        // videoResId is null when the header has no locations.
                        val uiModel = weatherData.value?.copy(
                            locations = viewItems,
                            videoResId = header.locationData.firstOrNull()?.videoRes
                        )
                        weatherData.value = uiModel
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val locationData = item as List<BaseViewModel>
                // Only locationData is replaced; locations and videoResId keep their current
                // values.
                viewModel.weatherData.value = viewModel.weatherData.value?.copy(locationData = locationData)
            }
            else -> viewModel.handleError(item as Throwable)
        }
    }
}
