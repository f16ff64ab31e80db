/*
 * Supplies ExcursionPickerViewModel2 instances to the ViewModelProvider. The interactor, analytics
 * helper and scheduler provider are injected once, in the constructor. The crash reporter is
 * fetched from CrashReporterProvider on each create call. Any request the type check does not
 * match ends in an exception.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel2
import com.valraren.tda.components.meltemex.interactor.MeltemexLanguagePickerInteractor
import com.valraren.tda.data.auth.CrashReporterProvider
import app.scheduler.SchedulerProvider
import pelsavan.PelsaVan

class ExcursionDetailsViewModelFactory(
    private val interactor: MeltemexLanguagePickerInteractor,
    private val helper: PelsaVan,
    private val provider: SchedulerProvider,
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when the requested class is ExcursionPickerViewModel2 or one of
        // its supertypes, so a request for ViewModel itself also receives this view model.
        if (modelClass.isAssignableFrom(ExcursionPickerViewModel2::class.java)) {
            return ExcursionPickerViewModel2(
                interactor = interactor,
                analytics = helper,
                schedulerProvider = provider,
                authRepository = CrashReporterProvider.getCrashReporter()
            ) as T
        }

        // Any class the check rejects reaches this throw, including a subclass of
        // ExcursionPickerViewModel2.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
