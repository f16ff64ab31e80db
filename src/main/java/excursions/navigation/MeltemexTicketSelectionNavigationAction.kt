/*
 * Carries the extras that ExcursionActionHandler passes to openTicketSelection when Meltemex
 * ticket selection is requested.
 */
package excursions.navigation

import app.cta.CtaAction
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

data class MeltemexTicketSelectionNavigationAction(
    val excursionsFragmentExtras: ExcursionsFragmentExtras
) : CtaAction()
