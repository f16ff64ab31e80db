/*
 * Builds the filters object graph by hand instead of through an injection framework. Each call
 * creates new instances: the view-model factory builds a new interactor, which builds a new
 * repository over the application's Room database. The view-model factory is also given scheduler,
 * analytics and crash reporter dependencies taken from global locators.
 */
package com.valraren.tda.components.filters

import app.search.analytics.FilterAnalytics
import app.search.analytics.SearchResultsParamsBuilder
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.utils.date.DateServiceLocator
import app.dispatch5.DefaultDispatcherProvider
import app.scheduler.DefaultSchedulerProvider

object FiltersFactory {

    fun createFiltersInteractor(): FiltersInteractor {
        return FiltersInteractorImpl(
            createFiltersRepository(),
            DefaultDispatcherProvider()
        )
    }

    fun createFiltersRepository(): FiltersRepository {
        // Requires TdaApplication.roomDatabase to be a TdaRoomDatabase_Impl instance; any other
        // type makes this cast throw ClassCastException.
        return FiltersRepositoryImpl(
            (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).filtersDao()
        )
    }

    /**
     * Despite its name, this returns a FiltersViewModelFactory, not a view model.
     */
    fun createFiltersViewModel(): FiltersViewModelFactory {
        return  FiltersViewModelFactory(
            createFiltersInteractor(),
            DefaultSchedulerProvider(),
            FilterAnalytics(ContextHolder.getContextProvider(),
                FiltersStabilityHolder(),
                SearchResultsParamsBuilder(DateServiceLocator.getDateService())),
            CrashReporterProvider.getCrashReporter()
        )
    }
}
