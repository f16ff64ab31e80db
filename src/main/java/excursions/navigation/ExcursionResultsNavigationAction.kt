/*
 * Carries the extras that ExcursionActionHandler hands to openExcursionsBooking for the booking
 * screen.
 */
package excursions.navigation

import app.cta.CtaAction
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

data class ExcursionResultsNavigationAction(
    val excursionsFragmentExtras: ExcursionsFragmentExtras
) : CtaAction()
