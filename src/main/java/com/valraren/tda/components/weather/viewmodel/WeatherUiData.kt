/*
 * Screen state held in WeatherViewModel.weatherData; every field defaults to null and is changed
 * only through copy.
 */
package com.valraren.tda.components.weather.viewmodel

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class WeatherUiData(
    val locations: List<BaseViewModel>? = null,
    val locationData: List<BaseViewModel>? = null,
    val videoResId: Int? = null
)
