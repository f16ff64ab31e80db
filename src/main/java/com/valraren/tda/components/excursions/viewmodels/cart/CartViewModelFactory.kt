/*
 * Builds CartViewModel instances for ViewModelProvider. It holds each constructor argument except
 * the date utility, which it fetches from DateServiceLocator on every create call. create returns
 * a new CartViewModel for any requested class that CartViewModel can be assigned to, and it throws
 * IllegalArgumentException for any other class.
 */
package com.valraren.tda.components.excursions.viewmodels.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.excursions.cart.ExcursionCartRepository
import com.valraren.tda.components.excursions.mappers.cart.PaxDetailsMapper
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateServiceLocator
import excursions.navigation.ExcursionActionHandler
import app.scheduler.SchedulerProvider
import tracking.ShortlistAnalytics

class CartViewModelFactory(
    private val cartId: String,
    private val interactor: ExcursionCartRepository,
    private val responseMapper: PaxDetailsMapper,
    private val schedulerProvider: SchedulerProvider,
    private val excursionNavigationHandler: ExcursionActionHandler,
    private val excursionsAnalytics: ShortlistAnalytics,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for CartViewModel and for its supertypes, such as ViewModel or
        // DisposableViewModel, so asking for a supertype still gives a CartViewModel.
        if (modelClass.isAssignableFrom(CartViewModel::class.java)) {
            // The check above proves CartViewModel is a T, which is what the unchecked cast relies
            // on.
            @Suppress("UNCHECKED_CAST")
            return CartViewModel(
                cartId = cartId,
                interactor = interactor,
                responseMapper = responseMapper,
                schedulerProvider = schedulerProvider,
                excursionNavigationHandler = excursionNavigationHandler,
                excursionsAnalytics = excursionsAnalytics,
                dateUtils = DateServiceLocator.getDateService(),
                crashlyticsHandler = crashlyticsHandler
            ) as T
        }
        // The message includes the requested class, so the failing call can be identified.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
