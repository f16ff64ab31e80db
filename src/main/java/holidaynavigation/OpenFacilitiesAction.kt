package holidaynavigation

import app.cta.CtaAction

/**
 * The handler opens the facilities screen of the holiday with packageId.
 */
class OpenFacilitiesAction(val packageId: String) : CtaAction()
