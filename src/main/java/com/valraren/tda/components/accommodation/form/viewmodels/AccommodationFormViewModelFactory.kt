package com.valraren.tda.components.accommodation.form.viewmodels

import analytics.AccommodationFormAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.accommodation.form.interactor.AccommodationFormInteractor
import com.valraren.tda.components.accommodation.form.ui.UiStateMapper
import com.valraren.tda.data.auth.CrashReporter
import dependencies.AuxiliaryDependencies
import launcher.SearchResultsLauncher

class AccommodationFormViewModelFactory(
    private val interactor: AccommodationFormInteractor,
    private val auxiliaryDependencies: AuxiliaryDependencies,
    private val reducer: UiStateMapper,
    private val resultsLauncher: SearchResultsLauncher,
    private val analytics: AccommodationFormAnalytics,
    private val crashlyticsHandler: CrashReporter,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This also matches when a supertype of this ViewModel is requested, because
            // isAssignableFrom checks from the requested class.
            modelClass.isAssignableFrom(AccommodationFormViewModel::class.java) -> {
                // The unchecked cast to T holds because of the class check above.
                // auxiliaryDependencies is not passed on.
                AccommodationFormViewModel(
                    interactor = interactor,
                    resultsLauncher = resultsLauncher,
                    reducer = reducer,
                    analytics = analytics,
                    crashlyticsHandler = crashlyticsHandler,
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
    }
}
