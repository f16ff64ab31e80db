/*
 * Builds CountryViewModel for ViewModelProvider, passing on the repository, tracker and dialog
 * texts it was given, plus the country relay holder.
 */
package com.valraren.tda.components.oneapp.viewmodels

import app.analytics11.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torrevio.TorreVioMessages
import app.state.StringRelayHolder
import app.locale2.CountryLocaleManager

internal class CountryViewModelFactory(
    private val oneAppRepository: CountryLocaleManager,
    private val oneAppAnalytics: AnalyticsTracker,
    private val countryMenuDialogMapper: TorreVioMessages,
) : ViewModelProvider.Factory {

    /**
     * Refers to the StringRelayHolder object itself, so every view model built here publishes into
     * the same holder.
     */
    private val countryPublisher = StringRelayHolder

    /**
     * Accepts CountryViewModel or any supertype of it; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CountryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CountryViewModel(
                oneAppRepository = oneAppRepository,
                countryPublisher = countryPublisher,
                oneAppAnalytics = oneAppAnalytics,
                countryMenuDialogMapper = countryMenuDialogMapper
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
