/*
 * Builds the recently viewed excursions view model for a ViewModelProvider, wiring every
 * dependency by hand and leaving the state argument at its default.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.landetec.utils.ContextHolder2
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

object RecentlyViewedExcursionsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // isAssignableFrom lets a request for a supertype of the view model, such as ViewModel
        // itself, pass; any unrelated class fails here.
        if (!modelClass.isAssignableFrom(RecentlyViewedExcursionsViewModel::class.java)) {
            throw IllegalArgumentException(
                "Unknown ViewModel class: $modelClass"
            )
        }
        // Every call creates a new view model, interactor and mapper; the unchecked cast to T
        // relies on the class check above.
        return RecentlyViewedExcursionsViewModel(
            interactor = RecentlyViewedExcursionsProvider.createInteractor(),
            schedulerProvider = DefaultSchedulerProvider(),
            mapper = RecentlyViewedExcursionMapperImpl(
                dateUtils = DateServiceLocator.getDateService(),
                stringProvider = ResourceHolder.stringProvider,
                resourceHelper = ContextHolder2(ContextHolder.getContextProvider().getContext()),
            ),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            crashReporter = CrashReporterProvider.crashReporter,
        ) as T
    }
}
