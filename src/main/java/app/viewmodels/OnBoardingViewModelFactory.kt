/*
 * Creates OnBoardingViewModel with the config file name and collaborators given to this factory.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di4.OnBoardingStore
import onboarding2.OnBoardingUiMapper
import app.tracking2.AppEnvironment

/**
 * The fields are passed as they are to each new OnBoardingViewModel, so every instance this
 * factory creates reads the same config file.
 */
class OnBoardingViewModelFactory(
    val configFileName: String,
    val configLoader: AppEnvironment,
    val mapper: OnBoardingUiMapper,
    val preferences: OnBoardingStore
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OnBoardingViewModel::class.java)) {
            return OnBoardingViewModel(
                configFileName,
                configLoader,
                mapper,
                preferences
            ) as T
        }
        // Requests for any unrelated ViewModel class fail here.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
