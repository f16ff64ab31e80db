package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to openCustomerAccountLogin when CtaHandler declines it.
 */
object BookAction : CtaAction()
