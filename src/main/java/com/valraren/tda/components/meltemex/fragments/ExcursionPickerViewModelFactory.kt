/*
 * Builds ExcursionPickerViewModel2 for a ViewModelProvider from the interactor, analytics object
 * and scheduler provider given at construction, and rejects every other requested class with
 * IllegalArgumentException.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel2
import com.valraren.tda.components.meltemex.interactor.MeltemexTimeSlotInteractor
import com.valraren.tda.data.auth.CrashReporterProvider
import pelsavan.PelsaVan

class ExcursionPickerViewModelFactory(
    private val interactor: MeltemexTimeSlotInteractor,
    private val analytics: PelsaVan,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Matches ExcursionPickerViewModel2 or any supertype of it, then casts unchecked; each call
     * fetches the crash reporter anew.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(
            ExcursionPickerViewModel2::class.java)
    ) {
        ExcursionPickerViewModel2(
            interactor,
            analytics,
            schedulerProvider,
            CrashReporterProvider.getCrashReporter()
        ) as T
    } else {
        // This branch also runs for subclasses of ExcursionPickerViewModel2, because the check
        // asks whether modelClass accepts the view model, not the reverse.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
