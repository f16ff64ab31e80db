package checklist.actions

import app.cta.CtaAction

/**
 * ChecklistNavHandler passes itemId straight to openBooking.
 */
class ItemRemoveAction(val itemId: Long) : CtaAction()
