/*
 * Creates OpenSourceLicenceViewModel with concrete collaborators built inline. These are an
 * interactor using default dispatchers and the shared context provider, a fresh NoStateMarker and
 * AnalyticsHelper, and the shared crash reporter.
 */
package com.valraren.tda.components.appinformation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenceInteractorImpl
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import app.dispatch5.DefaultDispatcherProvider
import app.domain.markers.NoStateMarker

class OpenSourceLicenceViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match is true for OpenSourceLicenceViewModel and for any of its supertypes, so a
        // request for ViewModel itself also yields this model.
        if (modelClass.isAssignableFrom(OpenSourceLicenceViewModel::class.java)) {
            return OpenSourceLicenceViewModel(
                OpenSourceLicenceInteractorImpl(DefaultDispatcherProvider(), ContextHolder.getContextProvider()),
                NoStateMarker(),
                AnalyticsHelper(),
                CrashReporterProvider.getCrashReporter(),
            ) as T
        } else {
            throw IllegalArgumentException("Cannot create view model from: $modelClass")
        }
    }
}
