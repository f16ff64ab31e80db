/*
 * Groups a forgot-password weblink resolver and session storage, with DeepLinkHelper fixed as the
 * route factory.
 */
package routes

import app.session2.SessionStorage
import auth.weblink.ForgotPasswordWeblinkResolver
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory

class RouteConfig(
    val repository: ForgotPasswordWeblinkResolver,
    val countryProvider: SessionStorage
) {
    val routeFactory: RouteFactory = DeepLinkHelper
}
