/*
 * Exposes a route factory, built lazily on first repository access, then reused.
 */
package com.valraren.tda.components.devoptions.croppingtool

import app.viewmodel.DisposableViewModel
import routing.RouteFactoryModule

class CroppingToolViewModel: DisposableViewModel() {
    val repository by lazy {
        RouteFactoryModule.createRouteFactory()
    }
}
