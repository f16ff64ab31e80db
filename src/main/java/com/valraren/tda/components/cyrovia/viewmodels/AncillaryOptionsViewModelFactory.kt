/*
 * Creates CyroviaViewModel for ViewModelProvider. It wires a SessionAuthInteractor built from a
 * booking provider and repository, a default scheduler provider, a string provider holder, the
 * route factory, analytics and the crash reporter.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.SessionAuthInteractor
import com.valraren.tda.components.cyrovia.analytics.CyroviaAnalytics
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import app.factory2.RepositoryFactory
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import ancillary.mappers.StringProviderHolder

/**
 * Nullable; it is forwarded unchanged, so a null productCode reaches the view model as a null
 * bookingId.
 */
class AncillaryOptionsViewModelFactory(
    private val productCode: String?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call builds a new CyroviaViewModel. A supertype such as ViewModel also passes
        // this check.
        if (modelClass.isAssignableFrom(CyroviaViewModel::class.java)) {
            // The cast is sound because the check above admits only CyroviaViewModel or one of its
            // supertypes.
            @Suppress("UNCHECKED_CAST")
            return CyroviaViewModel(
                authInteractor = SessionAuthInteractor(
                    bookingProvider = BookingProviderFactory.createBookingProvider(),
                    tokenStore = RepositoryFactory.createRepository()
                ),
                repository = DefaultSchedulerProvider(),
                stringProvider = StringProviderHolder(stringProvider = ResourceHolder.getStringProvider()),
                bookingId = productCode,
                routeFactory = RouteFactoryModule.createRouteFactory(),
                analytics = CyroviaAnalytics(),
                sessionManager = CrashReporterProvider.getCrashReporter()
            ) as T
        }
        // Any requested class that CyroviaViewModel cannot be assigned to fails here.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
