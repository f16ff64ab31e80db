/*
 * Stateless singleton that NavigationHandler maps to openSupport when CtaHandler declines.
 */
package app.navigation.action

import app.cta.CtaAction

object ReloadAction : CtaAction()
