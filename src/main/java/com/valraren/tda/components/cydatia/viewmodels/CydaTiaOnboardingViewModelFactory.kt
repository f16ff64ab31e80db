/*
 * Builds CydaTiaOnboardingViewModel with a SavedStateHandle taken from the owner's saved-state
 * registry, together with the repository, analytics and preferences given here. No default
 * arguments are passed.
 */
package com.valraren.tda.components.cydatia.viewmodels

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.di4.OnBoardingStore
import app.analytics.events4.DigitalServiceControlAnalytics
import app.cydatia.NotificationSettings

internal class CydaTiaOnboardingViewModelFactory(
    private val repository: NotificationSettings,
    private val analytics: DigitalServiceControlAnalytics,
    private val onBoardingPreferences: OnBoardingStore,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(
    owner,
    null
) {
    /**
     * Every request receives a new view model built with the handle supplied for that key.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // A class that cannot hold a CydaTiaOnboardingViewModel fails here with
        // IllegalArgumentException, so the unchecked cast below is reached only for compatible
        // classes.
        require(modelClass.isAssignableFrom(CydaTiaOnboardingViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }
        @Suppress("UNCHECKED_CAST")
        return CydaTiaOnboardingViewModel(repository, handle, analytics, onBoardingPreferences) as T
    }
}
