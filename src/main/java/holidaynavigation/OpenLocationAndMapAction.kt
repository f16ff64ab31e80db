package holidaynavigation

import app.cta.CtaAction

/**
 * The handler opens the location and map screen of the holiday with packageId.
 */
class OpenLocationAndMapAction(val packageId: String) : CtaAction()
