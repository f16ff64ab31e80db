package com.valraren.tda.components.accommodation.form.viewmodels

import analytics4.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.accommodation.form.interactor.AccommodationFormInteractor
import com.valraren.tda.components.accommodation.form.ui.UiStateMapper
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import ui.actions.ActionCallback

class AccommodationFormViewModelFactory(
    private val interactor: AccommodationFormInteractor,
    private val schedulers: SchedulerProvider,
    private val reducer: UiStateMapper,
    private val resultsLauncher: ActionCallback,
    private val analytics: AnalyticsEvent,
    private val crashlyticsHandler: CrashReporter,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This also matches when a supertype of this ViewModel is requested, because
            // isAssignableFrom checks from the requested class.
            modelClass.isAssignableFrom(AccommodationFormViewModel::class.java) -> {
                // The unchecked cast to T holds because of the class check above.
                // schedulers is not passed on.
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
