/*
 * Creates the mapper that turns authentication error models into banner content, wiring in the
 * shared string provider, a route factory from RouteFactoryModule and the Iab route parameters.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.tda.components.auth.viewmodels.mappers.AuthErrorUiMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import routing.IabRoutingModule
import routing.RouteFactoryModule

internal object ErrorMapperFactory : Function0<AuthErrorUiMapper> {

    override fun invoke(): AuthErrorUiMapper =
        AuthErrorUiMapper(
            stringProvider = ResourceHolder.getStringProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            iabRouteParams = IabRoutingModule.provideIabRoute()
        )
}
