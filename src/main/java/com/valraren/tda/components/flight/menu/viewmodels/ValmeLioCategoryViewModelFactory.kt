/*
 * Lets a ViewModelProvider build a ValmeLioCategoryViewModel from the extras, interactor,
 * scheduler provider, route navigator and analytics that this factory holds. Each created view
 * model receives these same instances.
 */
package com.valraren.tda.components.flight.menu.viewmodels

import app.analytics.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.core.routes.factory.RouteNavigator
import app.valmelio.ValmeLioSource
import app.scheduler.SchedulerProvider

class ValmeLioCategoryViewModelFactory(
    private val extras: ValmeLioCategoryExtras,
    private val interactor: ValmeLioSource,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val valmeLioAnalytics: AnalyticsEvents,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because this branch runs only when modelClass accepts a
     * ValmeLioCategoryViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ValmeLioCategoryViewModel::class.java)) {
            // The factory's routeFactory fills the constructor's routerFactory slot. Arguments are
            // positional, so their order must follow the constructor's.
            ValmeLioCategoryViewModel(
                extras, interactor, schedulerProvider, routeFactory, valmeLioAnalytics
            ) as T
        } else {
            // For example, ValmeLioProductsViewModel::class.java fails the check above and ends
            // here. ViewModel::class.java passes and receives a category view model.
            throw IllegalArgumentException("Unexpected view model type ${modelClass.name}")
        }
}
