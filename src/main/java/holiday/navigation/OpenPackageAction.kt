/*
 * A CtaAction carrying a package id, which PrideVoNavigationHandler passes to
 * openSearchSuggestion.
 */
package holiday.navigation

import app.cta.CtaAction

class OpenPackageAction(val packageId: String) : CtaAction()
