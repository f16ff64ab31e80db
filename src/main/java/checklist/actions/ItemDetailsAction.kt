package checklist.actions

import app.cta.CtaAction

/**
 * ChecklistNavHandler passes itemId straight to openChecklistItemDetails.
 */
class ItemDetailsAction(val itemId: Long) : CtaAction()
