/*
 * Carries the extras that ExcursionActionHandler hands to openExcursionDetail for the Meltemex
 * summary.
 */
package excursions.navigation

import app.cta.CtaAction
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras

data class MeltemexSummaryNavigationAction(
    val excursionsFragmentExtras: ExcursionsFragmentExtras
) : CtaAction()
