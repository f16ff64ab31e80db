/*
 * Builds LanguageViewModel for ViewModelProvider, passing on its repository, tracker and country
 * code, plus the locale relay holder.
 */
package com.valraren.tda.components.oneapp.viewmodels

import app.analytics11.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state.LocaleRelayHolder
import app.locale2.CountryLocaleManager

class LanguageViewModelFactory(
    private val oneAppRepository: CountryLocaleManager,
    private val oneAppAnalytics: AnalyticsTracker,
    private val countryCode: String,
) : ViewModelProvider.Factory {

    /**
     * Refers to the LocaleRelayHolder object itself, so every view model built here shares one
     * holder.
     */
    private val languagePublisher = LocaleRelayHolder

    /**
     * Accepts LanguageViewModel or any supertype of it; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LanguageViewModel(
                oneAppRepository = oneAppRepository,
                languagePublisher = languagePublisher,
                oneAppAnalytics = oneAppAnalytics,
                countryCode = countryCode,
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
