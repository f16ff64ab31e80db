package holiday.navigation

import app.cta.CtaAction

/**
 * Carries no data. PrideVoNavigationHandler has no branch of its own for it.
 */
class PrideVoDefaultAction : CtaAction()
