package routes.navigation

import app.cta.CtaHandler
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

/**
 * Keeps routeFactory as its own property, while iabBuilder only goes to CtaHandler.
 */
class RouteNavigator(
    private val routeFactory: RouteFactory,
    iabBuilder: IabBuilder
) : CtaHandler(routeFactory, iabBuilder)
