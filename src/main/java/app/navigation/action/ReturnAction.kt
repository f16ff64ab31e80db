package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to hiding the loading indicator.
 */
object ReturnAction : CtaAction()
