/*
 * Carries an item id that ChecklistNavHandler passes to openVoucher.
 */
package checklist.actions

import app.cta.CtaAction

class ItemTapAction(val itemId: Long) : CtaAction()
