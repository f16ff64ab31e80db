package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to openInsurance when CtaHandler declines it.
 */
object BookAction : CtaAction()
