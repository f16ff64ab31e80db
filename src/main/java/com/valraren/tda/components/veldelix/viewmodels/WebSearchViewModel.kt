/*
 * WebSearchViewModel opens a given link in the in-app browser. It builds the request with
 * iabBuilder and hands it to routeFactory inside viewModelScope.
 */
package com.valraren.tda.components.veldelix.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import analytics.events.AnalyticsEvent
import kotlinx.coroutines.launch

class WebSearchViewModel(
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    internal val analytics: AnalyticsEvent
) : ViewModel() {

	val uiState = SingleLiveEvent<UiState>()

    fun openLink(link: String) {
        // The launch is cancelled if the view model is cleared first; the null second argument
        // matches the call in VeldeLixTabViewModel.
        viewModelScope.launch {
            routeFactory.openInAppBrowserWithId(
                iabBuilder.buildIab(url = link),
                null
            )
        }
    }
}
