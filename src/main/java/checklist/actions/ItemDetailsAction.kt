package checklist.actions

import app.cta.CtaAction

/**
 * ChecklistNavHandler passes itemId straight to openBookingDetails.
 */
class ItemDetailsAction(val itemId: Long) : CtaAction()
