/*
 * Lets ViewModelProvider build AuthLauncherViewModel by holding its six dependencies and passing
 * them through unchanged.
 */
package com.valraren.tda.components.auth.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.syvitor.SyviTorTracker
import com.valraren.core.market.MarketConfig
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.components.auth.viewmodels.mappers.AuthMapperDependencies
import app.providers.ExcursionsDependencies
import app.scheduler.SchedulerProvider

class AuthLauncherViewModelFactory(
    private val genericBookingsResolver: ExcursionsDependencies,
    private val marketResolver: MarketConfig,
    private val analytics: SyviTorTracker,
    private val accountEventsObserver: AccountEventSource,
    private val schedulerProvider: SchedulerProvider,
    private val authLauncherModelMapper: AuthMapperDependencies
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T relies on the isAssignableFrom check below, so the returned object
     * is always an instance of the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            // This is true when modelClass is AuthLauncherViewModel or a supertype of it, so
            // asking for ViewModel itself also gets this class; any other class ends in
            // IllegalArgumentException naming it.
            modelClass.isAssignableFrom(AuthLauncherViewModel::class.java) -> {
                AuthLauncherViewModel(
                    genericBookingsResolver = genericBookingsResolver,
                    marketResolver = marketResolver,
                    analytics = analytics,
                    accountEventsObserver = accountEventsObserver,
                    schedulerProvider = schedulerProvider,
                    authLauncherModelMapper = authLauncherModelMapper,
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
