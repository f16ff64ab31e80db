package checklist.actions

import app.cta.CtaAction

/**
 * ChecklistNavHandler passes itemId straight to openOrderDetails.
 */
class ItemEditAction(val itemId: Long) : CtaAction()
