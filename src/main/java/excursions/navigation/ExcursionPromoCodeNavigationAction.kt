/*
 * Holds the cart id that ExcursionActionHandler passes to openExternalLink, and it may be null.
 */
package excursions.navigation

import app.cta.CtaAction

data class ExcursionPromoCodeNavigationAction(val cartId: String?) : CtaAction()
