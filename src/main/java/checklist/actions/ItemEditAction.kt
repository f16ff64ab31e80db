package checklist.actions

import app.cta.CtaAction

/**
 * ChecklistNavHandler passes itemId straight to openChecklistItemUpdate.
 */
class ItemEditAction(val itemId: Long) : CtaAction()
