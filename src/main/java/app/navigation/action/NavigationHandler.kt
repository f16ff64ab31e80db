/*
 * Routes CTA actions to screens. handleAction lets the base CtaHandler try first, and only if it
 * declines does it map this package's action types to RouteNavigator calls. OpenRegistrationAction
 * opens an in-app browser on a URL taken from string resources. Any other action throws
 * IllegalArgumentException.
 */
package app.navigation.action

import app.cta.CtaAction
import app.cta.CtaHandler
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder

internal class NavigationHandler(
    routeFactory: RouteNavigator,
    iabRouteFactory: IabBuilder,
    private val stringProvider: StringProvider
) : CtaHandler(routeFactory, iabRouteFactory) {

    override fun handleAction(action: CtaAction): Boolean {
        // The base handler takes precedence, so an action it accepts never reaches the mapping
        // below.
        if (super.handleAction(action)) return true

        when (action) {
            is CloseAction -> routeFactory.openLogin()
            is OpenRegistrationAction -> {
                // The registration URL is read from resources on each call and wrapped by
                // buildIab, and null is passed as the second argument.
                routeFactory.openInAppBrowserWithId(
                    id = iabRouteFactory.buildIab(
                        url = stringProvider.getString(R.string.user_centric_registration_url)
                    ),
                    null
                )
            }
            is BackAction -> routeFactory.openRetrieveBooking()
            // BookAction is the log-in choice of GIGYA markets (LoginClickAction).
            is BookAction -> routeFactory.openCustomerAccountLogin()
            is ShowHelpAction -> routeFactory.openRegister()
            is ReloadAction -> routeFactory.openSupport()
            is RefreshAction -> routeFactory.openCancel()
            is ReturnAction -> routeFactory.setLoadingVisible(false)
            else -> throw IllegalArgumentException("${NavigationHandler::class.java.simpleName} couldn't handle action: $action")
        }

        // Every path that does not throw returns true, so this override never reports false.
        return true
    }
}
