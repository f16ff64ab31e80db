/*
 * Turns excursion call-to-action objects into navigation. handleAction first offers each action to
 * the base CtaHandler, and only actions it rejects are matched here by type. Each excursion or
 * Meltemex action maps to one navigator call, and any other type throws. The Meltemex payment
 * action picks between the in-app browser and the passenger screen, depending on whether encoding
 * its link gives any text.
 */
package excursions.navigation

import app.cta.CtaAction
import app.cta.CtaHandler
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import convert.nullIfEmpty

class ExcursionActionHandler(
    private val navigator: RouteNavigator,
    private val bookingNavigator: IabUrlFormatter,
    iabBuilder: IabBuilder,
) : CtaHandler(navigator, iabBuilder) {

    /**
     * Used only to test the Meltemex payment link by encoding it.
     */
    private val factory: RouteFactory = DeepLinkHelper

    override fun handleAction(action: CtaAction): Boolean {
        val isHandled = super.handleAction(action)
        // Whatever the base handler accepts never reaches the type matching below.
        if (isHandled) return true
        when (action) {
            is ExcursionResultsNavigationAction -> navigator.openExcursionsBooking(action.excursionsFragmentExtras)
            is ExcursionPersonalDetailsPaymentAction -> navigator.openInAppBrowserWithId(
                id = iabRouteFactory.buildIab(
                    url = action.excursionsPaymentLink.orEmpty(),
                ),
                null,
            )
            is MeltemexTicketSelectionNavigationAction -> navigator.openTicketSelection(action.excursionsFragmentExtras)
            is MeltemexSummaryNavigationAction -> navigator.openExcursionDetail(action.excursionsFragmentExtras)
            is MeltemexPaymentNavigationAction -> {
                // A non-empty encoded link opens in the in-app browser. Otherwise the cart id is
                // read from the link's cartId parameter.
                if (factory.encodeUrl(action.meltemexPaymentLink).isNotEmpty()) {
                    navigator.openInAppBrowserWithId(
                        id = iabRouteFactory.buildIab(
                            url = action.meltemexPaymentLink,
                        ),
                        null,
                    )
                } else {
                    val cartId = bookingNavigator.extractParam(
                        action.meltemexPaymentLink,
                        "cartId"
                    )?.nullIfEmpty()
                    // Throws IllegalArgumentException when cartId is absent or turned into null by
                    // nullIfEmpty.
                    require(cartId != null) { "Cart ID must provided" }
                    navigator.openMeltemexPax(cartId, action.totalPriceValue)
                }
            }
            is ExcursionPromoCodeNavigationAction -> navigator.openExternalLink(action.cartId)
            else -> throw IllegalArgumentException("Couldn't handle action: $action")
        }
        // Every branch that does not throw counts as handled.
        return true
    }
}
