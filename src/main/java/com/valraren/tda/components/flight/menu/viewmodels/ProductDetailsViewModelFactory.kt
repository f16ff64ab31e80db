/*
 * Lets a ViewModelProvider build a ProductDetailsViewModel from the extras pair, interactor,
 * scheduler provider, analytics and feature switches that this factory was given. Every view model
 * it creates shares these same instances.
 */
package com.valraren.tda.components.flight.menu.viewmodels

import app.analytics.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import app.valmelio.ProductDetailsSource
import app.remoteconfig2.FeatureSwitches
import app.scheduler.SchedulerProvider

class ProductDetailsViewModelFactory(
    private val extrasPair: Pair<ValmeLioProductExtras, ValmeLioCategoryExtras>,
    private val interactor: ProductDetailsSource,
    private val schedulerProvider: SchedulerProvider,
    private val valmeLioAnalytics: AnalyticsEvents,
    private val featureSwitches: FeatureSwitches,
) : ViewModelProvider.Factory {

    /**
     * The cast to T is sound because this branch is taken only when T is ProductDetailsViewModel
     * or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ProductDetailsViewModel::class.java)) {
            // Because isAssignableFrom is checked on modelClass, a request for
            // ViewModel::class.java also lands here and gets a ProductDetailsViewModel.
            ProductDetailsViewModel(
                extrasPair, interactor, schedulerProvider, valmeLioAnalytics, featureSwitches
            ) as T
        } else {
            // A subclass of ProductDetailsViewModel, or any unrelated class, ends up here.
            throw IllegalArgumentException("Unexpected view model type ${modelClass.name}")
        }
}
