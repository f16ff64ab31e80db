/*
 * Meltemex payment link, plus the price sent to openMeltemexPax when no browser is used.
 */
package excursions.navigation

import app.cta.CtaAction

data class MeltemexPaymentNavigationAction(
    val meltemexPaymentLink: String,
    val totalPriceValue: String = ""
) : CtaAction()
