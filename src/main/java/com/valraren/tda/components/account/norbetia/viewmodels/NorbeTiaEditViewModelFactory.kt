package com.valraren.tda.components.account.norbetia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import app.di2.LogoutModule

internal object NorbeTiaEditViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only NorbeTiaEditViewModel or a supertype is accepted; anything else throws
        // before any dependency is built.
        if (!modelClass.isAssignableFrom(NorbeTiaEditViewModel::class.java)) {
            throw IllegalArgumentException("Cannot create view model from: $modelClass")
        }
        // Arguments follow constructor order: schedulerProvider, dateService, interactor, errorLogger.
        return NorbeTiaEditViewModel(
            DefaultSchedulerProvider(),
            DateServiceLocator.getDateService(),
            LogoutModule.provideLogoutHandler(),
            CrashReporterProvider.getCrashReporter(),
        ) as T
    }
}
