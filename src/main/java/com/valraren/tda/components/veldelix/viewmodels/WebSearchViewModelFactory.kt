/*
 * WebSearchViewModelFactory builds a WebSearchViewModel from its three dependencies and rejects
 * any other class with IllegalArgumentException.
 */
package com.valraren.tda.components.veldelix.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import analytics.events.AnalyticsEvent

class WebSearchViewModelFactory(
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val analytics: AnalyticsEvent
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // This check also passes when a supertype such as ViewModel is requested, and that request
        // still receives a WebSearchViewModel.
        return if (modelClass.isAssignableFrom(WebSearchViewModel::class.java)) {
            WebSearchViewModel(
                routeFactory, iabBuilder, analytics
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
