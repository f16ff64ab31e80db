/*
 * Creates ZendeRaMapViewModel from the four dependencies it holds, for use with ViewModelProvider.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.analytics.FilterAnalytics
import com.valraren.tda.components.search.results.list.interactors.ZendeRaStateInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import vq.LocalizedStrings

class ZendeRaMapViewModelFactory(
    val interactor: ZendeRaStateInteractor,
    val mapper: LocalizedStrings,
    val routeFactory: RouteNavigator,
    val analytics: FilterAnalytics
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read: every call returns a new ZendeRaMapViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ZendeRaMapViewModel(
            interactor,
            mapper,
            routeFactory,
            analytics
        ) as T
    }
}
