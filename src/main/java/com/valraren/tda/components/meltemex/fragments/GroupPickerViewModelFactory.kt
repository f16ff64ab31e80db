/*
 * Creates ExcursionPickerViewModel2 for the group picker from the stored interactor, PelsaVan
 * instance and schedulers, fetching the crash reporter at creation time; a request for any other
 * class throws IllegalArgumentException.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel2
import com.valraren.tda.components.meltemex.interactor.MeltemexProductPickerInteractor
import com.valraren.tda.data.auth.CrashReporterProvider
import pelsavan.PelsaVan
import app.scheduler.SchedulerProvider

internal class GroupPickerViewModelFactory(
    private val interactor: MeltemexProductPickerInteractor,
    private val repository: PelsaVan,
    private val schedulers: SchedulerProvider
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, and
        // the unchecked cast to T relies on that check.
        modelClass.isAssignableFrom(ExcursionPickerViewModel2::class.java) -> ExcursionPickerViewModel2(
            interactor,
            repository,
            schedulers,
            CrashReporterProvider.getCrashReporter()
        ) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
