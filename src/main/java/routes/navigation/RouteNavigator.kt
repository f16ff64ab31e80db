/*
 * Exposes CtaHandler under this package's name. It passes the RouteFactory and IabBuilder straight
 * through and adds no behaviour.
 */
package routes.navigation

import app.cta.CtaHandler
import com.valraren.tda.core.routes.factory.RouteNavigator as RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class RouteNavigator(
    routeFactory: RouteFactory,
    iabBuilder: IabBuilder
) : CtaHandler(routeFactory, iabBuilder)
