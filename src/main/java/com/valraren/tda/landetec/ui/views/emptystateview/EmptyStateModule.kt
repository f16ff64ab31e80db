/*
 * Assembles an `EmptyStateMapper` from the routing, settings and resource providers. It returns
 * the mapper behind the `ErrorStateSource` interface.
 */
package com.valraren.tda.landetec.ui.views.emptystateview

import com.valraren.tda.core.di.resources.ResourceHolder
import app.di2.SettingsRepositoryModule
import routing.IabRoutingModule
import routing.RouteFactoryModule

object EmptyStateModule {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: EmptyStateModule
        get() = this

    /**
     * Each call asks the provider modules for dependencies again and returns a new mapper.
     */
    fun createHandler(): ErrorStateSource {
        val routeFactory = RouteFactoryModule.createRouteFactory()
        val iabRouter = IabRoutingModule.provideIabRoute()
        val accountInteractor = SettingsRepositoryModule.provideSettingsRepository()
        return EmptyStateMapper(ResourceHolder.getStringProvider(), routeFactory, iabRouter, accountInteractor)
    }
}
