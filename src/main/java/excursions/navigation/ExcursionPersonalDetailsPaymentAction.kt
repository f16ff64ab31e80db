/*
 * Holds the payment link for the in-app browser, where null becomes an empty URL.
 */
package excursions.navigation

import app.cta.CtaAction

data class ExcursionPersonalDetailsPaymentAction(
    val excursionsPaymentLink: String? = null
) : CtaAction()
