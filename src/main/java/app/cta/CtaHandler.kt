/*
 * Turns call-to-action actions into in-app browser navigation. handleAction dispatches on the
 * action's subtype and reports whether it was handled, and subclasses may override either method
 * to add cases.
 */
package app.cta

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder

abstract class CtaHandler(
    val routeFactory: RouteNavigator,
    val iabRouteFactory: IabBuilder
) {

    open fun handleCallToAction(callToAction: RichCallToAction) {
        // Builds an in-app browser id from the call to action, with a null target or title passed
        // as an empty string, then opens that id.
        routeFactory.openInAppBrowserWithId(
            id = iabRouteFactory.buildIab(
                type = callToAction.type,
                url = callToAction.target.orEmpty(),
                title = callToAction.title.orEmpty(),
                action = callToAction.action?.method,
                headers = callToAction.iabHeaders,
                body = callToAction.action?.body,
            ),
            null,
        )
    }
    open fun handleAction(action: CtaAction): Boolean {
        when (action) {
            is CtaAction.RichCtaAction -> {
                handleCallToAction(action.callToAction)
                return true
            }
            // Other types of Button Actions can be handled here or in the subclasses
        }
        // Any subtype other than RichCtaAction is left unhandled.
        return false
    }
}
