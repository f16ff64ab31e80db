/*
 * Holds the IAB URL formatter given at construction and uses the shared DeepLinkHelper instance as
 * its route factory.
 */
package app.meltemex.discount

import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabUrlFormatter

class DiscountNavigation(val iabRoute: IabUrlFormatter) {

    val routeFactory: RouteFactory = DeepLinkHelper.instance

}
