/*
 * Maps call-to-action objects to calls on the route navigator. handleAction first offers each
 * action to the base CtaHandler, and because of the short-circuit ||, the type match here runs
 * only when the base returns false. Each matched type calls one route method with the action's id
 * or URL and returns true. Unmatched actions are logged at debug level and yield false, which
 * reports that no route was opened.
 */
package holiday.navigation

import app.cta.CtaAction
import app.cta.CtaHandler
import app.format.UtmContentBuilder
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.utils.Logger2
import holidaynavigation.OpenFacilitiesAction
import holidaynavigation.OpenLocationAndMapAction

class PrideVoNavigationHandler(
    routeFactory: RouteNavigator,
    private val iabRouter: IabBuilder,
    private val urlFormatter: IabUrlFormatter,
    private val version: Int,
    private val logUtils: Logger2,
) : CtaHandler(routeFactory, iabRouter) {
    private val tracker: UtmContentBuilder = UtmContentBuilder

    override fun handleAction(action: CtaAction) = super.handleAction(action) || when (action) {
        is OpenHolidayAction -> {
            routeFactory.openFlightOffer(
                orderId = action.packageId,
            )
            true
        }
        is OpenPackageAction -> {
            routeFactory.openSearchSuggestion(destinationId = action.packageId)
            true
        }
        is OpenFacilitiesAction -> {
            routeFactory.openHolidayFacilities(action.packageId)
            true
        }
        is OpenLocationAndMapAction -> {
            routeFactory.openHolidayLocationAndMap(action.packageId)
            true
        }
        is OpenInAppBrowserAction -> {
            // The URL is not routed directly: buildIab turns it into the id that
            // openInAppBrowserWithId takes, and targetId stays null.
            routeFactory.openInAppBrowserWithId(
                id = iabRouter.buildIab(
                    url = action.url,
                ),
                targetId = null,
            )
            true
        }
        else -> {
            // PrideVoDefaultAction ends up here, like any type without its own branch.
            logUtils.logDebug(TAG, "Unhandled navigation action: $action")
            false
        }
    }

    private companion object {
        private const val TAG = "PrideVoNavigationHandler"
    }
}
