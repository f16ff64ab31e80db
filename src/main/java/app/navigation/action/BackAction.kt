package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to openRetrieveBooking when CtaHandler declines it.
 */
object BackAction : CtaAction()
