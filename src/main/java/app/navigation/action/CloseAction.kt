package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to openLogin when CtaHandler declines it.
 */
object CloseAction : CtaAction()
