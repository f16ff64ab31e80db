package checklist.actions

import app.cta.CtaAction

/**
 * ChecklistNavHandler passes itemId straight to openChecklistItemUpdate, whose screen deletes the item.
 */
class ItemRemoveAction(val itemId: Long) : CtaAction()
