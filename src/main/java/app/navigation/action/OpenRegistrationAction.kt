/*
 * Stateless singleton that NavigationHandler maps to the registration in-app browser.
 */
package app.navigation.action

import app.cta.CtaAction

object OpenRegistrationAction : CtaAction()
