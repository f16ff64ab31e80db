/*
 * Singleton action with no data, which ChecklistNavHandler maps to openChecklistCreate.
 */
package checklist.actions

import app.cta.CtaAction

object ChecklistSummaryAction : CtaAction()
