/*
 * A CtaAction carrying a package id, which PrideVoNavigationHandler passes to openFlightOffer.
 */
package holiday.navigation

import app.cta.CtaAction

class OpenHolidayAction(val packageId: String) : CtaAction()
