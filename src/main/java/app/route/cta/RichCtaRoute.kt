/*
 * A CtaHandler built from a RouteNavigator and an IabBuilder that also holds a
 * RichCallToActionDtoMapper for its callers.
 */
package app.route.cta

import app.cta.CtaHandler
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper

class RichCtaRoute constructor(
    routeFactory: RouteNavigator,
    iabRouteFactory: IabBuilder,
    val richCallToActionDtoMapper: RichCallToActionDtoMapper,
) : CtaHandler(routeFactory, iabRouteFactory)
