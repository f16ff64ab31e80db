/*
 * Creates ObdeTraViewModel for ViewModelProvider. It passes along the order uuid, excursion id and
 * items given to the factory, and builds every other dependency from the app's providers on each
 * create call.
 */
package com.valraren.tda.components.obdetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import app.documents.storage.DocumentFileManager
import app.di.excursion.ObdeTraProvider
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ObdeTraViewModelFactory(
    val orderUuid: String,
    val excursionId: String,
    val items: List<String>
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The cast is unchecked because the runtime check below only proves that ObdeTraViewModel fits
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ObdeTraViewModel and for any of its supertypes, so asking for ViewModel::class
        // also returns an ObdeTraViewModel.
        if (modelClass.isAssignableFrom(ObdeTraViewModel::class.java)) {
            // Arguments follow the order of ObdeTraViewModel's constructor. A new AnalyticsHelper,
            // scheduler provider and DocumentFileManager are made for each instance.
            return ObdeTraViewModel(
                orderUuid,
                excursionId,
                items,
                AnalyticsHelper(),
                ObdeTraProvider.createRepository(),
                DefaultSchedulerProvider(),
                ObdeTraProvider.createMapper(),
                DocumentFileManager(ContextHolder.getContextProvider(), DateServiceLocator.getDateService()),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                CrashReporterProvider.getCrashReporter()
            ) as T
        }
        // This factory can only build ObdeTraViewModel.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
