/*
 * A single shared CtaAction instance with no members of its own.
 */
package app.route.cta

import app.cta.CtaAction

object CtaRouteSingleton : CtaAction()
