/*
 * Creates AncillaryDetailViewModel for ViewModelProvider, building each dependency from static
 * factories and locators and forwarding the productCode given to the factory. Each create call
 * constructs a new view model; whether its dependencies are shared depends on what those factories
 * return.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthDependencies
import com.valraren.tda.components.cyrovia.analytics.CyroviaAnalytics
import com.valraren.tda.components.cyrovia.mappers.CyroviaDetailMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateServiceLocator
import app.factory2.RepositoryFactory
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class AncillaryDetailViewModelFactory(
    private val productCode: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for AncillaryDetailViewModel and for any of its supertypes, such as
        // ViewModel, so the unchecked cast to T holds in every accepted case.
        if (modelClass.isAssignableFrom(AncillaryDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AncillaryDetailViewModel(
                AuthDependencies(
                    authRepository = BookingProviderFactory.createBookingProvider(),
                    tokenStore = RepositoryFactory.createRepository()
                ),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                CyroviaDetailMapper(
                    stringProvider = ResourceHolder.getStringProvider(),
                    dateHelper = DateServiceLocator.getDateService(),
                    imageDtoMapper = ImageDtoMapper
                ),
                productCode,
                CyroviaAnalytics(),
                CrashReporterProvider.getCrashReporter(),
            ) as T
        }
        // Any other requested class ends here, so using this factory for a different view model
        // fails at creation time.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
