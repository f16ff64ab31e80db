/*
 * Holds the map screen's collaborators and exposes the interactor's filter LiveData as filters.
 * The interactor itself is not kept as a property; only its filter stream is.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.LiveData
import app.search.analytics.FilterAnalytics
import app.viewmodel.DisposableViewModel
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.search.results.list.interactors.ZendeRaStateInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import vq.LocalizedStrings

class ZendeRaMapViewModel(
    interactor: ZendeRaStateInteractor,
    val mapper: LocalizedStrings,
    val routeFactory: RouteNavigator,
    val analytics: FilterAnalytics
) : DisposableViewModel() {

    val filters: LiveData<FiltersEntity> = interactor.filterLiveData

}
