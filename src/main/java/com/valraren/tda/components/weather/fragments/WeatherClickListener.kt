package com.valraren.tda.components.weather.fragments

import android.view.View

class WeatherClickListener(
    private val fragment: WeatherFragment,
    private val lambdaId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Id 0 closes the drawer; any other id reloads, which is what the retry action uses.
        when (lambdaId) {
            0 -> fragment.closeNavigationDrawer()
            else -> fragment.viewModel.loadWeather()
        }
    }
}
