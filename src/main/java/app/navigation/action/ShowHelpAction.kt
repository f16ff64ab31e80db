package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to openRegister when CtaHandler declines it.
 */
object ShowHelpAction : CtaAction()
