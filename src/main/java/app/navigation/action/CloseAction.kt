package app.navigation.action

import app.cta.CtaAction

/**
 * Stateless singleton that NavigationHandler maps to openFavourites when CtaHandler declines it.
 */
object CloseAction : CtaAction()
