package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to openCart when CtaHandler declines it.
 */
object ShowHelpAction : CtaAction()
