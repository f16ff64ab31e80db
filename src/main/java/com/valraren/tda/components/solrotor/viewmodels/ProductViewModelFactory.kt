/*
 * Creates ProductViewModel through a plain ViewModelProvider.Factory, with no saved state handle.
 * The product code, type and item id fixed at construction go to every view model it creates.
 */
package com.valraren.tda.components.solrotor.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ancillary.BookedAncillaryTracker
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor2
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder

class ProductViewModelFactory(
    private val productInteractor: SolroTorInteractor2,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val analytics: BookedAncillaryTracker,
    private val productCode: String?,
    private val productType: Int,
    private val itemId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ProductViewModel and its supertypes, such as ViewModel; any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ProductViewModel::class.java)) {
            return ProductViewModel(productInteractor,
                schedulerProvider, routeFactory, iabBuilder, analytics, productCode, productType, itemId
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
