package app.routes.holder

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.routes.factory.RouteFactory

/**
 * Class that provides the implementation of the RouteFactory.
 */
class RouteFactoryHolder(
    /**
     * String provider.
     */
    val stringProvider: StringProvider,
    /**
     * Implementation of the QueryParamsFactory.
     */
    val routeFactory: QueryParamsFactory
) {
    /**
     * The default implementation of the RouteFactory.
     */
    val defaultRouteFactory: RouteFactory = DeepLinkHelper
}
